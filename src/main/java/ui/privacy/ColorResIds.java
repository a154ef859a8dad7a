package ui.privacy;

/**
 * Holds the color resource id that tints the warning icon.
 */
public abstract class ColorResIds {
    public static final int accentColor;
    static {
        accentColor = 2131099715;
    }
}
