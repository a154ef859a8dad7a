/*
 * Represents one chat message linked to its chat through chatId, with text, sender flag, error
 * flag, timestamp and three JSON payloads kept as raw strings. The five-argument constructor fills
 * the core fields, and the rest come from fluent setters that return this. equals and hashCode
 * cover all ten fields, so any setter call after insertion into a hash-based collection changes
 * the message's hash.
 */
package com.torlera.core.models.database;

import java.util.Objects;

public class ChatMessage {

    private String id;

    private String chatId;

    private String message;

    private String command;

    /**
     * Kept as unparsed text like buttonsJson and metadataJson; equality compares the strings, so
     * JSON differing only in spacing or key order makes two messages unequal.
     */
    private String commandPayloadJson;

    private String buttonsJson;

    private String metadataJson;

    /**
     * Defaults to false, so a message from the no-argument constructor counts as not sent by the
     * user until setSentByUser is called.
     */
    private boolean sentByUser;

    /**
     * Neither constructor sets it; it stays false unless setError is called.
     */
    private boolean error;

    private long timestamp;

    /**
     * Every field starts at its Java default: null strings, false flags and a timestamp of 0.
     */
    public ChatMessage() {
        // default constructor
    }

    /**
     * command, the three JSON fields and error stay null or false; chain setters on the result to
     * fill them.
     */
    public ChatMessage(
            String id,
            String chatId,
            String message,
            boolean sentByUser,
            long timestamp
    ) {
        this.id = id;
        this.chatId = chatId;
        this.message = message;
        this.sentByUser = sentByUser;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatMessage that = (ChatMessage) o;

        if (sentByUser != that.sentByUser) return false;
        if (error != that.error) return false;
        if (timestamp != that.timestamp) return false;
        if (!Objects.equals(id, that.id)) return false;
        if (!Objects.equals(chatId, that.chatId)) return false;
        if (!Objects.equals(message, that.message)) return false;
        if (!Objects.equals(command, that.command)) return false;
        if (!Objects.equals(commandPayloadJson, that.commandPayloadJson)) return false;
        if (!Objects.equals(buttonsJson, that.buttonsJson)) return false;
        return Objects.equals(metadataJson, that.metadataJson);
    }

    public String getButtonsJson() {
        return buttonsJson;
    }

    public String getChatId() {
        return chatId;
    }

    public String getCommand() {
        return command;
    }

    public String getCommandPayloadJson() {
        return commandPayloadJson;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getMetadataJson() {
        return metadataJson;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Booleans add 1 or 0, so two messages differing only in error give hashes 31 apart, because
     * that bit is multiplied by 31 once more before the timestamp is added.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (chatId != null ? chatId.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (command != null ? command.hashCode() : 0);
        result = 31 * result + (commandPayloadJson != null ? commandPayloadJson.hashCode() : 0);
        result = 31 * result + (buttonsJson != null ? buttonsJson.hashCode() : 0);
        result = 31 * result + (metadataJson != null ? metadataJson.hashCode() : 0);
        result = 31 * result + (sentByUser ? 1 : 0);
        result = 31 * result + (error ? 1 : 0);
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    public boolean isError() {
        return error;
    }

    public boolean isSentByUser() {
        return sentByUser;
    }

    public ChatMessage setButtonsJson(String buttonsJson) {
        this.buttonsJson = buttonsJson;
        return this;
    }

    public ChatMessage setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    public ChatMessage setCommand(String command) {
        this.command = command;
        return this;
    }

    public ChatMessage setCommandPayloadJson(String commandPayloadJson) {
        this.commandPayloadJson = commandPayloadJson;
        return this;
    }

    public ChatMessage setError(boolean error) {
        this.error = error;
        return this;
    }

    public ChatMessage setId(String id) {
        this.id = id;
        return this;
    }

    public ChatMessage setMessage(String message) {
        this.message = message;
        return this;
    }

    public ChatMessage setMetadataJson(String metadataJson) {
        this.metadataJson = metadataJson;
        return this;
    }

    public ChatMessage setSentByUser(boolean sentByUser) {
        this.sentByUser = sentByUser;
        return this;
    }

    public ChatMessage setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * JSON fields are printed inside single quotes as raw text, with no escaping of quotes they
     * contain.
     */
    @Override
    public String toString() {
        return "ChatMessage{" +
                "id='" + id + '\'' +
                ", chatId='" + chatId + '\'' +
                ", message='" + message + '\'' +
                ", command='" + command + '\'' +
                ", commandPayloadJson='" + commandPayloadJson + '\'' +
                ", buttonsJson='" + buttonsJson + '\'' +
                ", metadataJson='" + metadataJson + '\'' +
                ", sentByUser=" + sentByUser +
                ", error=" + error +
                ", timestamp=" + timestamp +
                '}';
    }
}
