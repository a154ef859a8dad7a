package app.ids.resource;

/**
 * Constant ids. The values must match the resources packaged with the app.
 */
public abstract class ColorIds {
    public static final int ACCENT_COLOR = 2131493384;
    public static final int BORDER_COLOR = 2131493406;
    public static final int PRIMARY_COLOR = 2131493207;
}
