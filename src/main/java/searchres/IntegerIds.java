/*
 * Exposes the grid span count and icon size integer resource ids.
 */
package searchres;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class IntegerIds {
    public static final int gridColumns = R.integer.grid_span_count;
    public static final int iconSize = R.integer.icon_size;
}
