/*
 * Exposes R.color.icon_tint under the name ICON.
 */
package app.resources;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ColorRes {
    public static final int ICON = R.color.icon_tint;
}
