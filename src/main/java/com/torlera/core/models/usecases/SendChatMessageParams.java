/*
 * Carries the inputs for sending a chat message: the text, a separate payload string, the chat id
 * and the sender id. No constructor is declared, so every field starts null and is filled through
 * setters that return the instance for chaining. Equality and hashing use all four fields, and two
 * nulls count as equal.
 */
package com.torlera.core.models.usecases;

import java.util.Objects;

public class SendChatMessageParams {
    private String message;
    private String messagePayload;
    private String chatId;
    private String senderId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SendChatMessageParams that = (SendChatMessageParams) o;

        // Fields are checked in the order message, payload, chat id, sender id, and the check
        // stops at the first difference.
        if (!Objects.equals(message, that.message)) return false;
        if (!Objects.equals(messagePayload, that.messagePayload))
            return false;
        if (!Objects.equals(chatId, that.chatId))
            return false;
        return Objects.equals(senderId, that.senderId);

    }

    public String getChatId() {
        return chatId;
    }

    public String getMessage() {
        return message;
    }

    public String getMessagePayload() {
        return messagePayload;
    }

    public String getSenderId() {
        return senderId;
    }

    @Override
    public int hashCode() {
        // Each null field contributes 0, so an instance with all four fields null hashes to 0.
        int result = message != null ? message.hashCode() : 0;
        result = 31 * result + (messagePayload != null ? messagePayload.hashCode() : 0);
        result = 31 * result + (chatId != null ? chatId.hashCode() : 0);
        result = 31 * result + (senderId != null ? senderId.hashCode() : 0);
        return result;
    }

    public SendChatMessageParams setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    public SendChatMessageParams setMessage(String message) {
        this.message = message;
        return this;
    }

    public SendChatMessageParams setMessagePayload(String messagePayload) {
        this.messagePayload = messagePayload;
        return this;
    }

    public SendChatMessageParams setSenderId(String senderId) {
        this.senderId = senderId;
        return this;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and cannot be
        // told apart from the text "null".
        return "SendChatMessageParams{" +
                "message='" + message + '\'' +
                ", messagePayload='" + messagePayload + '\'' +
                ", chatId='" + chatId + '\'' +
                ", senderId='" + senderId + '\'' +
                '}';
    }
}
