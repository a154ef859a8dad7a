package app.res.ids2;

public abstract class ItemLayouts {
    /**
     * Resource id held as a compile-time constant; changing it refers to a different resource.
     */
    public static final int cameraScan = 2131493221;
}
