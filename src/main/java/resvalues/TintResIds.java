/*
 * Exposes the hint_warning color resource id as the constant warningTint.
 */
package resvalues;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class TintResIds {
    public static final int warningTint = R.color.hint_warning;
}
