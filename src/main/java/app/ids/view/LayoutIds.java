package app.ids.view;

/**
 * Constant layout ids. The values must match the resources packaged with the app.
 */
public abstract class LayoutIds {
    public static final int ITEM_LAYOUT = 2131493370;
    public static final int MAIN_LAYOUT = 2131493008;
}
