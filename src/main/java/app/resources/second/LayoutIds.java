package app.resources.second;

/**
 * Fixed layout ids; keep them in step with the app's resources.
 */
public abstract class LayoutIds {
    public final static int imageCard =
        2131493026;
    public final static int itemsPanel =
        2131493048;
    public final static int listEntry =
        2131493341;
    public final static int slidingPanel =
        2131493342;
}
