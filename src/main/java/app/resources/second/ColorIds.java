package app.resources.second;

/**
 * Fixed color id; keep it in step with the app's resources by hand.
 */
public abstract class ColorIds {
    public final static int resourceId =
        2131099715;
}
