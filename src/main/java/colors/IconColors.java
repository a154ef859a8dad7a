/*
 * Abstract holder of two icon colour constants that cannot be instantiated. They are resource ids,
 * not ARGB values, so they must be resolved through Resources before use.
 */
package colors;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class IconColors {
    public static final int defaultColor = R.color.icon_tint;
    public static final int deleteColor = R.color.error;
}
