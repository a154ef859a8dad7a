/*
 * Exposes the primary color and the search icon color from R.color.
 */
package app.res;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class AppColors {
    public static final int primary = R.color.colorPrimary;
    public static final int searchIcon = R.color.icon_search;
}
