package app.res.ids;

/**
 * Raw resource ids. They match only the resource table of the build that assigned them.
 */
public abstract class DrawableResIds {

    public static final int primaryId = 2131231088;

    public static final int secondaryId = 2131231126;
}
