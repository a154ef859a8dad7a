/*
 * Holds the id of the theme attribute for the default chip style, which resolves through the
 * current theme.
 */
package app.styles;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ChipStyles {
    public static final int DEFAULT = R.attr.wuerth_chip_style;
}
