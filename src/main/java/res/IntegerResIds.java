/*
 * Exposes the toolbar_icon_size integer resource id as toolbarIconSize.
 */
package res;

public abstract class IntegerResIds {
    public static final int toolbarIconSize = R.integer.toolbar_icon_size;
}
