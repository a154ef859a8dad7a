package app.resources.first;

/**
 * Fixed layout id; keep it in step with the app's resources by hand.
 */
public abstract class LayoutIds {
    public final static int resourceId =
        2131493096;
}
