/*
 * Exposes the filter value list view ID as a constant.
 */
package app.injection;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class R_Ids {
    public static final int filterValueList = R.id.filterValueList;
}
