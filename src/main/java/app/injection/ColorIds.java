/*
 * Aliases four color resource IDs as constants; accentColor, for instance, equals R.color.accent.
 */
package app.injection;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ColorIds {
    public static final int accentColor = R.color.accent;
    public static final int disabledColor = R.color.icon_inactive;
    public static final int enabledColor = R.color.icon_active;
    public static final int iconColor = R.color.icon_tint;
}
