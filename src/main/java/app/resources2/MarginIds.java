/*
 * Four margin dimension ids, from small to extra large, held as static constants. Each still needs
 * a Resources lookup to get its pixel size.
 */
package app.resources2;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Dimension resource identifiers.
 */
public abstract class MarginIds {
    public static final int MARGIN_MEDIUM = R.dimen.margin_medium;

    public static final int MARGIN_LARGE = R.dimen.margin_large;

    public static final int MARGIN_XLARGE = R.dimen.margin_xlarge;

    public static final int MARGIN_SMALL = R.dimen.margin_small;
}
