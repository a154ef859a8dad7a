package app.res.ids;

/**
 * Raw resource id. It matches only the resource table of the build that assigned it.
 */
public abstract class LayoutResIds {
    public static final int layoutId = 2131361794;
}
