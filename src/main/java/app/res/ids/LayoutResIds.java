/*
 * Holds one integer resource id, the icon size, as a constant.
 */
package app.res.ids;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Integer resource id.
 */
public abstract class LayoutResIds {
    public static final int iconSize = R.integer.icon_size;
}
