/*
 * Exposes R.integer.icon_size under the name searchIconSize.
 */
package app.res;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class AppIntegers {
    public static final int searchIconSize = R.integer.icon_size;
}
