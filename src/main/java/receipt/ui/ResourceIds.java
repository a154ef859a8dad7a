package receipt.ui;

/**
 * Raw resource ids.
 */

public abstract class ResourceIds {
    /**
     * Literal values rather than references to generated resource fields, so a rebuild never
     * updates them.
     */
    public static final int paymentFragmentLayout = 2131493059;
    public static final int paymentResultFragmentLayout = 2131493061;
    public static final int paymentOptionItemLayout = 2131493355;
}
