/*
 * Holds the integer resource id for the warning icon size used on the privacy screens.
 */
package ui.privacy;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class IntegerResIds {
    public static final int iconSize;
    static {
        iconSize = R.integer.icon_size;
    }
}
