/*
 * Exposes the app R class's icon_size integer id as iconSize.
 */
package resvalues;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class IntegerResIds {
    public static final int iconSize = R.integer.icon_size;
}
