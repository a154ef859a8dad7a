/*
 * Exposes the scan menu item and search input view ids as constants.
 */
package searchres;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class WidgetIds {
    public static final int scanMenuItem = R.id.scanMenuItem;
    public static final int searchInput = R.id.searchInput;
}
