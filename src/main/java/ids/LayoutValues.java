package ids;

/**
 * The value is assigned once in the static initializer and is fixed after class load.
 */
public abstract class LayoutValues {
    static {
        layoutValue = 2131493091;
    }

    public static final int layoutValue;
}
