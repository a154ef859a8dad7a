package app.resources2;

/**
 * Dimension resource identifiers.
 */
public abstract class MarginIds {
    /**
     * Fixed resource ids; they must match the built resource table.
     */
    public static final int MARGIN_MEDIUM = 2131166125;

    public static final int MARGIN_LARGE = 2131166126;

    public static final int MARGIN_XLARGE = 2131166127;

    public static final int MARGIN_SMALL = 2131166128;
}
