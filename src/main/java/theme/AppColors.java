/*
 * Exposes the primary color resource ID as a constant for code.
 */
package theme;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class AppColors {
    public static final int primary = R.color.colorPrimary;
}
