/*
 * Request body with four fields that Gson reads and writes under the capitalised JSON keys
 * MessageIdentifier, Message, FeedbackType and Source. equals and hashCode are built from these
 * four fields only, using Objects helpers for null handling.
 */
package com.torlera.core.models.services;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SendChatBotFeedbackRequest extends WebServiceRequest {
    /**
     * The annotation fixes the JSON key, so renaming the Java field leaves the JSON unchanged,
     * while editing the annotation changes it.
     */
    @SerializedName("MessageIdentifier")
    private String messageIdentifier;
    @SerializedName("Message")
    private String message;
    /**
     * A primitive int, so an unset value is 0 and is serialized as 0.
     */
    @SerializedName("FeedbackType")
    private int feedbackType;
    @SerializedName("Source")
    private String source;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SendChatBotFeedbackRequest that = (SendChatBotFeedbackRequest) o;
        // feedbackType is compared directly, and Objects.equals handles null in the three strings.
        return feedbackType == that.feedbackType && Objects.equals(messageIdentifier, that.messageIdentifier) && Objects.equals(message, that.message) && Objects.equals(source, that.source);
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageIdentifier() {
        return messageIdentifier;
    }

    public String getSource() {
        return source;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for null. With all strings null and feedbackType 2, the steps
        // are 0, then 0, then 2, then 31*2+0 = 62.
        int result = Objects.hashCode(messageIdentifier);
        result = 31 * result + Objects.hashCode(message);
        result = 31 * result + feedbackType;
        result = 31 * result + Objects.hashCode(source);
        return result;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageIdentifier(String messageIdentifier) {
        this.messageIdentifier = messageIdentifier;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // Labels use the Java field names, not the JSON keys.
        return "SendChatBotFeedbackRequest{" +
                "messageIdentifier='" + messageIdentifier + '\'' +
                ", message='" + message + '\'' +
                ", feedbackType=" + feedbackType +
                ", source='" + source + '\'' +
                '}';
    }
}
