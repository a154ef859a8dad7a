/*
 * Holds one chat's identity, sender, title and the text and timestamp of its latest message,
 * filled through fluent setters that return this. equals and hashCode cover all five fields, so
 * updating the latest message makes the object unequal to its earlier state.
 */
package com.torlera.core.models.database;

import java.util.Objects;

public class Chat {

    private String id;

    private String senderId;

    private String title;

    private String latestMessage;

    /**
     * Set separately from latestMessage; the setters do not keep the two in step.
     */
    private long latestMessageTimestamp;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Chat chat = (Chat) o;

        // The primitive comparison runs first as a cheap exit; Objects.equals then treats two
        // nulls as equal.
        if (latestMessageTimestamp != chat.latestMessageTimestamp) return false;
        if (!Objects.equals(id, chat.id)) return false;
        if (!Objects.equals(senderId, chat.senderId)) return false;
        if (!Objects.equals(title, chat.title)) return false;
        return Objects.equals(latestMessage, chat.latestMessage);
    }

    public String getId() {
        return id;
    }

    public String getLatestMessage() {
        return latestMessage;
    }

    public long getLatestMessageTimestamp() {
        return latestMessageTimestamp;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The timestamp is folded by XORing its high and low 32 bits, so a small value such as 1000
     * contributes itself, 1000, after the preceding multiply by 31.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (senderId != null ? senderId.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (latestMessage != null ? latestMessage.hashCode() : 0);
        result = 31 * result + (int) (latestMessageTimestamp ^ (latestMessageTimestamp >>> 32));
        return result;
    }

    public Chat setId(String id) {
        this.id = id;
        return this;
    }

    public Chat setLatestMessage(String latestMessage) {
        this.latestMessage = latestMessage;
        return this;
    }

    public Chat setLatestMessageTimestamp(long latestMessageTimestamp) {
        this.latestMessageTimestamp = latestMessageTimestamp;
        return this;
    }

    public Chat setSenderId(String senderId) {
        this.senderId = senderId;
        return this;
    }

    public Chat setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return "Chat{" +
                "id='" + id + '\'' +
                ", senderId='" + senderId + '\'' +
                ", title='" + title + '\'' +
                ", latestMessage='" + latestMessage + '\'' +
                ", latestMessageTimestamp=" + latestMessageTimestamp +
                '}';
    }
}
