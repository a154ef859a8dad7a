/*
 * Creates a new chat whose title is today's date in the default locale's short format and whose
 * sender id is a random UUID. The chat id is the string form of the count that chatRepository
 * returns for the chat. A greeting message built for that id is saved through
 * chatMessageRepository, and the chat is returned with the id set.
 */
package app.shop2;

import app.support.ChatMessageFactory;
import app.tracking.ChatMessageStore;
import app.tracking.ChatStore;

import com.torlera.core.models.database.Chat;
import com.torlera.core.models.database.ChatMessage;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class ChatCreator {

    private final ChatStore chatRepository;
    private final ChatMessageStore chatMessageRepository;
    private final ChatMessageFactory chatMessageFactory;

    public ChatCreator(ChatStore chatRepository, ChatMessageStore chatMessageRepository, ChatMessageFactory chatMessageFactory) {
        this.chatRepository = chatRepository;
        this.chatMessageRepository = chatMessageRepository;
        this.chatMessageFactory = chatMessageFactory;
    }

    public Chat createChat() {

        String chatTitle = formatDate(new Date(), Locale.getDefault());
        String senderId = UUID.randomUUID().toString();

        Chat chat = new Chat()
                .setTitle(chatTitle)
                .setSenderId(senderId);

        // The id must exist before the greeting is built, since the message is created for that
        // id.
        String chatId = String.valueOf(chatRepository.countMessages(chat));

        ChatMessage greetingMessage = chatMessageFactory.createGreetingMessage(chatId);

        chatMessageRepository.saveMessage(greetingMessage);

        return chat
            .setId(chatId);
    }

    /**
     * Package-private so callers in the package can pass a fixed date and locale.
     */
    String formatDate(Date date, Locale locale) {
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        return format.format(date);
    }

}
