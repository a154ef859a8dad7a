/*
 * Holds a status code, an error message, an int version and two lists of Tool entries, where each
 * entry has a key, a label and a type string. Both this class and its nested Tool implement
 * Serializable. The whole response, lists included, can therefore go through Java serialization,
 * provided the list implementations are serializable too. Equality, hashing and printing cover
 * every instance field, and lists are compared in order.
 */
package com.torlera.core.models.services;

import java.io.Serializable;
import java.util.List;

public class GetGDPRCompanyVersionResponse implements Serializable {

    public static final String GDPR_TOOL_CHANGE = "CHANGE";
    public static final String GDPR_TOOL_CREATE = "CREATE";

    private String     statusCode;
    private String     errorMessage;
    /**
     * 0 when never set.
     */
    private int        version;
    /**
     * normalTools and necessaryTools are independent, and either may be null. Neither is checked
     * against the other for shared keys.
     */
    private List<Tool> normalTools;
    private List<Tool> necessaryTools;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        GetGDPRCompanyVersionResponse response = (GetGDPRCompanyVersionResponse) o;

        // version is compared first, then status code, error message and both lists null-safely,
        // stopping at the first difference.
        if (version != response.version)
            return false;
        if (statusCode != null ? !statusCode.equals(response.statusCode) : response.statusCode != null)
            return false;
        if (errorMessage != null ? !errorMessage.equals(response.errorMessage) : response.errorMessage != null)
            return false;
        // List.equals compares elements pairwise by index using Tool.equals, so order matters.
        if (normalTools != null ? !normalTools.equals(response.normalTools) : response.normalTools != null)
            return false;
        return necessaryTools != null ? necessaryTools.equals(response.necessaryTools) : response.necessaryTools == null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<Tool> getNecessaryTools() {
        return necessaryTools;
    }

    public List<Tool> getNormalTools() {
        return normalTools;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        int result = statusCode != null ? statusCode.hashCode() : 0;
        result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
        // With every other field null and version 2, the steps give 0, 0, 2, then 2 * 31 = 62 and
        // 62 * 31 = 1922, because each null list adds 0.
        result = 31 * result + version;
        result = 31 * result + (normalTools != null ? normalTools.hashCode() : 0);
        result = 31 * result + (necessaryTools != null ? necessaryTools.hashCode() : 0);
        return result;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setNecessaryTools(List<Tool> necessaryTools) {
        this.necessaryTools = necessaryTools;
    }

    public void setNormalTools(List<Tool> normalTools) {
        this.normalTools = normalTools;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "GetGDPRCompanyVersionResponse{" +
            "statusCode='" + statusCode + '\'' +
            ", errorMessage='" + errorMessage + '\'' +
            ", version=" + version +
            ", normalTools=" + normalTools +
            ", necessaryTools=" + necessaryTools +
            '}';
    }

    /**
     * A serializable entry with a key, a label and a type string. This class stores type as given
     * and does not check it against any set of values.
     */
    public static class Tool implements Serializable {
        private String toolKey;
        private String label;
        private String type;

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            Tool tool = (Tool) o;

            // Key, label and type are compared in that order, each null-safe, so two nulls match.
            if (toolKey != null ? !toolKey.equals(tool.toolKey) : tool.toolKey != null)
                return false;
            if (label != null ? !label.equals(tool.label) : tool.label != null)
                return false;
            return type != null ? type.equals(tool.type) : tool.type == null;
        }

        public String getLabel() {
            return label;
        }

        public String getToolKey() {
            return toolKey;
        }

        public String getType() {
            return type;
        }

        @Override
        public int hashCode() {
            int result = toolKey != null ? toolKey.hashCode() : 0;
            result = 31 * result + (label != null ? label.hashCode() : 0);
            // Same order as equals, with the type string as the last term.
            result = 31 * result + (type != null ? type.hashCode() : 0);
            return result;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setToolKey(String toolKey) {
            this.toolKey = toolKey;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Each string is printed in single quotes, and a null prints as null without quotes.
            return "Tool{" +
                "toolKey='" + toolKey + '\'' +
                ", label='" + label + '\'' +
                ", type='" + type + '\'' +
                '}';
        }
    }

}
