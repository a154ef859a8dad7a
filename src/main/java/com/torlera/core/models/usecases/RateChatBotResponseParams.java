/*
 * Holds parameters for rating one chat message. The constructor requires the message id, and a
 * comment, an undo flag and a ChatMessageDisplayItem.FeedbackType can be added through chaining
 * setters. equals and hashCode use all four fields.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.views.ChatMessageDisplayItem;

import java.util.Objects;

public class RateChatBotResponseParams {

    private String messageId;
    private String comment;
    private boolean undo;
    private ChatMessageDisplayItem.FeedbackType feedbackType;

    /**
     * After this constructor, comment and feedbackType are null and undo is false until their
     * setters run.
     */
    public RateChatBotResponseParams(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RateChatBotResponseParams that = (RateChatBotResponseParams) o;
        // A single chained condition: undo first, then the two strings null-safely, then
        // feedbackType by reference with ==.
        return undo == that.undo &&
               Objects.equals(messageId, that.messageId) &&
               Objects.equals(comment, that.comment) &&
               feedbackType == that.feedbackType;
    }

    public String getComment() {
        return comment;
    }

    public ChatMessageDisplayItem.FeedbackType getFeedbackType() {
        return feedbackType;
    }

    public String getMessageId() {
        return messageId;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps null to 0. Boolean.hashCode gives 1231 for true and 1237 for
        // false, not the 1/0 used in the other classes here. With all fields null and undo false,
        // the steps are 0, 0, 1237, 38347.
        int result = Objects.hashCode(messageId);
        result = 31 * result + Objects.hashCode(comment);
        result = 31 * result + Boolean.hashCode(undo);
        result = 31 * result + Objects.hashCode(feedbackType);
        return result;
    }

    public boolean isUndo() {
        return undo;
    }

    public RateChatBotResponseParams setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public RateChatBotResponseParams setFeedbackType(ChatMessageDisplayItem.FeedbackType feedbackType) {
        this.feedbackType = feedbackType;
        return this;
    }

    public RateChatBotResponseParams setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    public RateChatBotResponseParams setUndo(boolean undo) {
        this.undo = undo;
        return this;
    }

    @Override
    public String toString() {
        // messageId and comment are quoted even when null, while undo and feedbackType print bare.
        return "RateChatBotResponseParams{" +
               "messageId='" + messageId + '\'' +
               ", comment='" + comment + '\'' +
               ", undo=" + undo +
               ", feedbackType=" + feedbackType +
               '}';
    }
}
