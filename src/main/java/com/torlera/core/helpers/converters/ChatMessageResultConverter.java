/*
 * Turns a list of saved chat messages into a send result holding every message's display items,
 * flattened into one list in message order.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.ChatMessage;
import com.torlera.core.models.usecases.SendChatMessageResult;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageResultConverter implements Function<List<ChatMessage>, SendChatMessageResult> {

    private final ChatMessageToChatMessageDisplayItemsConverter converter;

    public ChatMessageResultConverter(ChatMessageToChatMessageDisplayItemsConverter converter) {
        this.converter = converter;
    }

    @Override
    public SendChatMessageResult apply(List<ChatMessage> chatMessages) {
        // Only the first message decides the sent-by-user flag; an empty list yields false.
        SendChatMessageResult result = new SendChatMessageResult()
                .setSentByUser(!chatMessages.isEmpty() && chatMessages.get(0).isSentByUser());

        // collect starts from a new ArrayList, ListAppender appends each message's item list, and
        // ArrayListAppender merges partial lists.
        List displayItems = chatMessages.stream()
                .map(converter::convertMessage) // Convert each ChatMessage to its display items
                .collect(ArrayList::new, new ListAppender(), new ArrayListAppender());

        return result.setDisplayItems(displayItems);
    }
}
