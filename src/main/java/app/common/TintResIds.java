/*
 * Exposes the icon tint colour resource id as one shared constant.
 */
package app.common;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class TintResIds {
    public static final int iconTint = R.color.icon_tint;
}
