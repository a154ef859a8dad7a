/*
 * Builds the chat list for display. Chats without a latest message are deleted from storage and
 * dropped from the list, and the rest are sorted newest first and converted to display items.
 */
package app.shop2;

import app.tracking.ChatStore;

import com.torlera.core.helpers.converters.ChatDisplayItemConverter;
import com.torlera.core.models.database.Chat;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ChatListLoader {
    private final ChatStore chatRepository;
    private final ChatRemover chatRemover;
    private final ChatDisplayItemConverter chatConverter;

    public ChatListLoader(ChatStore chatRepository, ChatRemover chatRemover, ChatDisplayItemConverter chatConverter) {
        this.chatRepository = chatRepository;
        this.chatRemover = chatRemover;
        this.chatConverter = chatConverter;
    }

    /**
     * The list from getChats is changed in place by iterator.remove and Collections.sort, so it
     * must be mutable. Removing through the iterator avoids ConcurrentModificationException during
     * the loop.
     */
    public List loadSortedChats() {
        List chats = chatRepository.getChats();
        Iterator iterator = chats.iterator();
        while (iterator.hasNext()) {
            Chat chat = (Chat) iterator.next();
            if (chat.getLatestMessage() == null) {
                chatRemover.deleteChat(chat.getId());
                iterator.remove();
            }
        }
        Collections.sort(chats, (first, second) -> compareByLatestMessage((Chat) first, (Chat) second));
        return chatConverter.convertChats(chats);
    }

    private static int compareByLatestMessage(Chat first, Chat second) {
        // The arguments are swapped to sort in descending order: timestamps 5 and 9 compare as
        // Long.compare(9, 5) = 1, so the chat at 9 comes first.
        return Long.compare(second.getLatestMessageTimestamp(), first.getLatestMessageTimestamp());
    }
}
