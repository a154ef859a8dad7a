/*
 * Three send policies whose integer code is their declaration index, which fromCode maps back to a
 * constant.
 */
package mqtt.options;

public enum SendPolicy {
    SEND,

    SEND_IF_SUBSCRIPTION_DOES_NOT_EXIST,

    DO_NOT_SEND;

    /**
     * Codes 0, 1 and 2 give SEND, SEND_IF_SUBSCRIPTION_DOES_NOT_EXIST and DO_NOT_SEND; any other
     * code, such as 3 or -1, returns null.
     */
    public static SendPolicy fromCode(int code) {
        if (code == SEND.getCode())
            return SEND;
        if (code == SEND_IF_SUBSCRIPTION_DOES_NOT_EXIST.getCode())
            return SEND_IF_SUBSCRIPTION_DOES_NOT_EXIST;
        if (code == DO_NOT_SEND.getCode())
            return DO_NOT_SEND;
        return null;
    }

    public int getCode() {
        return ordinal();
    }
}
