package app.resources.ids;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class LayoutResourceIds {

    /**
     * Layout resource id; a changed value inflates or looks up a different layout.
     */
    public static final int shimmerListLayout = R.layout.shimmer_list;
}
