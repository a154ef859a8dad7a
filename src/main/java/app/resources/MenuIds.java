/*
 * Exposes three menu ids and the search input id from R.id under upper-case names.
 */
package app.resources;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class MenuIds {
    public static final int MENU_BACK = R.id.menuBack;
    public static final int MENU_CLEAR = R.id.menuClear;
    public static final int MENU_FILTER = R.id.menuFilter;
    public static final int SEARCH_INPUT = R.id.searchInput;
}
