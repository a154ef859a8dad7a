/*
 * Exposes the icon_size integer resource id as a static constant.
 */
package app.res;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ResIdsD {

    public static final int iconSize;

    static {
        iconSize = R.integer.icon_size;
    }
}
