package ui.privacy;

/**
 * Holds the integer resource id whose value sizes the warning icon.
 */
public abstract class IntegerResIds {
    public static final int defaultIntegerRes;
    static {
        defaultIntegerRes = 2131361794;
    }
}
