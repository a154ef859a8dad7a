/*
 * Exposes two colour resource ids from the generated R class as constants.
 */
package app.res.ids;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Colour resource ids.
 */
public abstract class ColorResIds {
    public static final int accentColor = R.color.accent;
    public static final int inactiveIconColor = R.color.icon_inactive;
}
