/*
 * Keeps three color ids from R in static finals set in a static block, so callers read them at run
 * time rather than inlining them.
 */
package app.res;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ResIdsB {

    public static final int searchIconColor;
    public static final int accentColor;
    public static final int dividerColor;

    static {
        searchIconColor = R.color.icon_search;
        accentColor = R.color.accent;
        dividerColor = R.color.divider;
    }
}
