package app.resources.first;

/**
 * Fixed resource id; keep it in step with the app's resources by hand.
 */
public abstract class ResourceIds {
    public final static int resourceId =
        2130969193;
}
