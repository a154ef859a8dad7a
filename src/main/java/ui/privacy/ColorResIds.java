/*
 * Holds the accent color resource id used to tint the warning icons on the privacy screens.
 */
package ui.privacy;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ColorResIds {
    public static final int accentColor;
    static {
        accentColor = R.color.accent;
    }
}
