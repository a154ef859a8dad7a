package app.ids.view;

/**
 * Constant resource ids. The values must match the resources packaged with the app.
 */
public abstract class ViewIds {
    public static final int BACK_BUTTON = 2131296627;
    public static final int ICON_VIEW = 2131297351;
    public static final int LIST_VIEW = 2131297349;
    public static final int TITLE_VIEW = 2131296355;
}
