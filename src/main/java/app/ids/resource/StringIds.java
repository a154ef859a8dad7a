package app.ids.resource;

/**
 * Constant ids. The values must match the resources packaged with the app.
 */
public abstract class StringIds {
    public static final int ERROR_TEXT = 2131297306;
    public static final int HINT_TEXT = 2131297852;
    public static final int LABEL_TEXT = 2131297452;
}
