/*
 * Converts the stored messages for one message id into display items, using helper function,
 * accumulator and combiner classes built around the injected converter.
 */
package app.shop2;

import com.torlera.core.helpers.converters.ChatMessageDisplayItemAccumulator;
import com.torlera.core.helpers.converters.ChatMessageDisplayItemCombiner;
import com.torlera.core.helpers.converters.ChatMessageDisplayItemFunction;
import com.torlera.core.helpers.converters.ChatMessageToChatMessageDisplayItemsConverter;

import app.tracking.ChatMessageStore;


import java.util.ArrayList;
import java.util.List;

/**
 * Accesses persisted messages and applies a converter to
 * transform them into a list of display items.
 */
public class ChatMessageMapper {
    private final ChatMessageStore messageRepository;
    private final ChatMessageToChatMessageDisplayItemsConverter messageConverter;

    public ChatMessageMapper(ChatMessageStore messageRepository, ChatMessageToChatMessageDisplayItemsConverter messageConverter) {
        this.messageRepository = messageRepository;
        this.messageConverter = messageConverter;
    }

    /**
     * ChatMessageDisplayItemFunction maps each message, and the accumulator then folds the mapped
     * values into a new ArrayList in encounter order. Because stream() is sequential, the combiner
     * would run only for a parallel stream.
     */
    public List convertMessages(String messageId) {
        return (List) (this.messageRepository
                .getMessages(messageId)).stream()
                .map(new ChatMessageDisplayItemFunction(this.messageConverter))
                .collect(ArrayList::new, new ChatMessageDisplayItemAccumulator(), new ChatMessageDisplayItemCombiner());
    }
}
