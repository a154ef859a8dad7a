/*
 * Removes a chat and then all messages stored under the same chat id, using two separate stores.
 */
package app.shop2;

import app.tracking.ChatMessageStore;
import app.tracking.ChatStore;

public class ChatRemover {

    private final ChatStore chatRepository;
    private final ChatMessageStore chatMessageRepository;

    public ChatRemover(ChatStore chatRepository, ChatMessageStore chatMessageRepository) {
        this.chatRepository = chatRepository;
        this.chatMessageRepository = chatMessageRepository;
    }

    public void deleteChat(String chatId) {
        chatRepository.deleteChat(chatId);
        // Runs after the chat deletion, and no rollback exists if this second step throws.
        chatMessageRepository.deleteMessages(chatId);
    }

}
