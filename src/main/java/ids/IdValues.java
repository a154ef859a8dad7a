package ids;

/**
 * Each value is assigned once in the static initializer and cannot change afterwards.
 */
public abstract class IdValues {
    static {
        valueOne = 2131296758;
        valueTwo = 2131297017;
        valueThree = 2131297349;
    }

    public static final int valueOne;
    public static final int valueTwo;
    public static final int valueThree;
}
