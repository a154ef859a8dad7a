package app.res;

public abstract class ResIdsA {

    /**
     * Set in the static block, so callers read it at runtime, not inlined.
     */
    public static final int itemListMenu;

    static {
        itemListMenu = 2130968581;
    }
}
