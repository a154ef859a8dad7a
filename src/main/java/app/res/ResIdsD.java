package app.res;

public abstract class ResIdsD {

    /**
     * Set in the static block, so callers read it at runtime, not inlined.
     */
    public static final int rowLayout;

    static {
        rowLayout = 2131361794;
    }
}
