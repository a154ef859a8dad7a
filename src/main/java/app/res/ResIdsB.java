package app.res;

public abstract class ResIdsB {

    /**
     * Set in the static block, so callers read these at runtime, not inlined.
     */
    public static final int titleId;
    public static final int messageId;
    public static final int iconId;

    static {
        titleId = 2131099711;
        messageId = 2131099715;
        iconId = 2131100644;
    }
}
