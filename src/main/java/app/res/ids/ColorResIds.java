package app.res.ids;

/**
 * Raw resource ids. They match only the resource table of the build that assigned them.
 */
public abstract class ColorResIds {
    public static final int primaryId = 2131099715;
    public static final int secondaryId = 2131100642;
}
