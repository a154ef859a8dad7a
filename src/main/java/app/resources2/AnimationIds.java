package app.resources2;

/**
 * Animation resource identifiers.
 */
public abstract class AnimationIds {
    /**
     * Fixed resource ids; they must match the built resource table.
     */
    public static final int FADE_IN = 2130772020;

    public static final int FADE_OUT = 2130772021;
}
