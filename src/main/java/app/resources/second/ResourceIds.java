/*
 * Exposes the icon_size integer resource id as a named constant.
 */
package app.resources.second;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Integer resource id.
 */
public abstract class ResourceIds {
    public final static int iconSize =
        R.integer.icon_size;
}
