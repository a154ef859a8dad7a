package app.resources2;

/**
 * String resource identifier.
 */
public abstract class StringIds {
    /**
     * Fixed resource id; it must match the built resource table.
     */
    public static final int TEXT_TITLE = 2131952054;
}
