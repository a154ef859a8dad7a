/*
 * Holds a status code, an error message, an int version and five separate lists of Tool entries,
 * where each entry has a key, a label and an attRelevant flag. The class extends nothing, so
 * equals, hashCode and toString cover all of its state. All fields are set through setters after
 * construction, and the lists stay null until set. Nothing here checks whether a tool appears in
 * more than one list. Two responses are equal only when every field matches, with each list
 * compared in order.
 */
package com.torlera.core.models.services;

import java.util.List;

public class GetGDPRCompanyToolsResponse {

    private String     statusCode;
    private String     errorMessage;
    /**
     * Primitive, so it is 0 when never set and cannot signal absence the way the null strings and
     * lists can.
     */
    private int        version;
    /**
     * Each of the five lists may on its own be null, empty or filled. A null list never equals an
     * empty one.
     */
    private List<Tool> technicallyEssential;
    private List<Tool> analytics;
    private List<Tool> comfortPersonalization;
    private List<Tool> feedback;
    private List<Tool> remarketing;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        GetGDPRCompanyToolsResponse response = (GetGDPRCompanyToolsResponse) o;

        // Compares the primitive version with != first, then the strings and the lists
        // null-safely. The first mismatch returns false.
        if (version != response.version)
            return false;
        if (statusCode != null ? !statusCode.equals(response.statusCode) : response.statusCode != null)
            return false;
        if (errorMessage != null ? !errorMessage.equals(response.errorMessage) : response.errorMessage != null)
            return false;
        // List.equals depends on order, so the same tools in a different order make two responses
        // unequal.
        if (technicallyEssential != null ? !technicallyEssential.equals(response.technicallyEssential) : response.technicallyEssential != null)
            return false;
        if (analytics != null ? !analytics.equals(response.analytics) : response.analytics != null)
            return false;
        if (comfortPersonalization != null ? !comfortPersonalization.equals(response.comfortPersonalization) : response.comfortPersonalization != null)
            return false;
        if (feedback != null ? !feedback.equals(response.feedback) : response.feedback != null)
            return false;
        return remarketing != null ? remarketing.equals(response.remarketing) : response.remarketing == null;
    }

    public List<Tool> getAnalytics() {
        return analytics;
    }

    public List<Tool> getComfortPersonalization() {
        return comfortPersonalization;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<Tool> getFeedback() {
        return feedback;
    }

    public List<Tool> getRemarketing() {
        return remarketing;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public List<Tool> getTechnicallyEssential() {
        return technicallyEssential;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        int result = statusCode != null ? statusCode.hashCode() : 0;
        result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
        // version enters the hash as its raw int value. Like every step here, the multiply-by-31
        // arithmetic may overflow, and it wraps silently as Java int arithmetic does.
        result = 31 * result + version;
        // A null list adds 0, while an empty list adds 1, the hash of any empty List.
        result = 31 * result + (technicallyEssential != null ? technicallyEssential.hashCode() : 0);
        result = 31 * result + (analytics != null ? analytics.hashCode() : 0);
        result = 31 * result + (comfortPersonalization != null ? comfortPersonalization.hashCode() : 0);
        result = 31 * result + (feedback != null ? feedback.hashCode() : 0);
        result = 31 * result + (remarketing != null ? remarketing.hashCode() : 0);
        return result;
    }

    public void setAnalytics(List<Tool> analytics) {
        this.analytics = analytics;
    }

    public void setComfortPersonalization(List<Tool> comfortPersonalization) {
        this.comfortPersonalization = comfortPersonalization;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFeedback(List<Tool> feedback) {
        this.feedback = feedback;
    }

    public void setRemarketing(List<Tool> remarketing) {
        this.remarketing = remarketing;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setTechnicallyEssential(List<Tool> technicallyEssential) {
        this.technicallyEssential = technicallyEssential;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, while version and the lists are not. Each list
        // prints through its own toString, which includes every Tool's toString.
        return "GetGDPRCompanyToolsResponse{" +
            "statusCode='" + statusCode + '\'' +
            ", errorMessage='" + errorMessage + '\'' +
            ", version=" + version +
            ", technicallyEssential=" + technicallyEssential +
            ", analytics=" + analytics +
            ", comfortPersonalization=" + comfortPersonalization +
            ", feedback=" + feedback +
            ", remarketing=" + remarketing +
            '}';
    }

    /**
     * An entry of the five lists: a key string, a label string and a boolean flag. It differs from
     * the Tool nested in GetGDPRCompanyVersionResponse, which has a type string instead of the
     * flag.
     */
    public static class Tool {
        private String  toolKey;
        private String  label;
        /**
         * false when never set.
         */
        private boolean attRelevant;

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            Tool tool = (Tool) o;

            // The boolean is checked before the strings, so two tools with the same key and label
            // but different flags are unequal.
            if (attRelevant != tool.attRelevant)
                return false;
            if (toolKey != null ? !toolKey.equals(tool.toolKey) : tool.toolKey != null)
                return false;
            return label != null ? label.equals(tool.label) : tool.label == null;
        }

        public String getLabel() {
            return label;
        }

        public String getToolKey() {
            return toolKey;
        }

        @Override
        public int hashCode() {
            int result = toolKey != null ? toolKey.hashCode() : 0;
            result = 31 * result + (label != null ? label.hashCode() : 0);
            // The boolean adds 1 or 0. For example, toolKey null, label null and the flag true
            // give (0 * 31 + 0) * 31 + 1 = 1.
            result = 31 * result + (attRelevant ? 1 : 0);
            return result;
        }

        public boolean isAttRelevant() {
            return attRelevant;
        }

        public void setAttRelevant(boolean attRelevant) {
            this.attRelevant = attRelevant;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setToolKey(String toolKey) {
            this.toolKey = toolKey;
        }

        @Override
        public String toString() {
            return "Tool{" +
                "toolKey='" + toolKey + '\'' +
                ", label='" + label + '\'' +
                ", attRelevant=" + attRelevant +
                '}';
        }
    }

}
