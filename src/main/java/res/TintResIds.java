/*
 * Exposes the menu icon and toolbar icon color resource ids as constants.
 */
package res;

public abstract class TintResIds {
    public static final int menuIcon = R.color.menu_icon;
    public static final int toolbarIcon = R.color.toolbar_icon;
}
