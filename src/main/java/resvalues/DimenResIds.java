/*
 * Maps both paddingStart and paddingEnd to the same margin_medium dimension resource.
 */
package resvalues;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class DimenResIds {
    public static final int paddingEnd = R.dimen.margin_medium;
    public static final int paddingStart = R.dimen.margin_medium;
}
