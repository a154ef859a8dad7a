/*
 * Exposes the app's layout_value layout resource ID as a public constant.
 */
package ids;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class LayoutValues {
    static {
        layoutValue = R.layout.layout_value;
    }

    public static final int layoutValue;
}
