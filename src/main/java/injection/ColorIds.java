package injection;

public abstract class ColorIds {
    /**
     * A fixed resource id. It is valid only while the resource table assigns this value.
     */
    public static final int RED = 2131100642;
}
