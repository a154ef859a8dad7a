/*
 * Exposes action, scanner and search icon colors; action and scanner share the toolbar_icon color.
 */
package searchres;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ColorIds {
    public static final int actionIconColor = R.color.toolbar_icon;
    public static final int scannerIconColor = R.color.toolbar_icon;
    public static final int searchIconColor = R.color.icon_search;
}
