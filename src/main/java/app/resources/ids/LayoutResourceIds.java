package app.resources.ids;

public abstract class LayoutResourceIds {

    /**
     * Raw layout resource id; a changed value inflates or looks up a different layout.
     */
    public static final int layoutId = 2131493087;
}
