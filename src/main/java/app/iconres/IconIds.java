/*
 * Makes the applied tag view ID reachable through a plain constant.
 */
package app.iconres;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class IconIds {
    public static final int appliedTag = R.id.icon_applied_tag;
}
