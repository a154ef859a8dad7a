/*
 * Describes what to show after a chat message is sent: whether the user sent it, whether a typing
 * indicator is on, and the list of display items. The fields start as false, false and null, and
 * the setters return this for chaining. Equality compares both flags first and then the list, with
 * a null list equal only to another null list.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.views.ChatMessageDisplayItem;

import java.util.Objects;

import java.util.List;

public class SendChatMessageResult {
    private boolean sentByUser;
    private boolean typingIndicator;
    private List<ChatMessageDisplayItem> displayItems;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SendChatMessageResult that = (SendChatMessageResult) o;

        if (sentByUser != that.sentByUser) return false;
        if (typingIndicator != that.typingIndicator) return false;
        return Objects.equals(displayItems, that.displayItems);

    }

    public List<ChatMessageDisplayItem> getDisplayItems() {
        return displayItems;
    }

    @Override
    public int hashCode() {
        // Each flag maps to 1 or 0; for example, sentByUser true, typingIndicator false and a null
        // list give 1, then 31 * 1 + 0 = 31, then 31 * 31 + 0 = 961.
        int result = (sentByUser ? 1 : 0);
        result = 31 * result + (typingIndicator ? 1 : 0);
        result = 31 * result + (displayItems != null ? displayItems.hashCode() : 0);
        return result;
    }

    public boolean isSentByUser() {
        return sentByUser;
    }

    public boolean isTypingIndicator() {
        return typingIndicator;
    }

    public SendChatMessageResult setDisplayItems(List<ChatMessageDisplayItem> displayItems) {
        this.displayItems = displayItems;
        return this;
    }

    public SendChatMessageResult setSentByUser(boolean sentByUser) {
        this.sentByUser = sentByUser;
        return this;
    }

    public SendChatMessageResult setTypingIndicator(boolean typingIndicator) {
        this.typingIndicator = typingIndicator;
        return this;
    }

    @Override
    public String toString() {
        return "SendChatMessageResult{" +
                "sentByUser=" + sentByUser +
                ", typingIndicator=" + typingIndicator +
                ", displayItems=" + displayItems +
                '}';
    }
}
