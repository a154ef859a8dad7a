/*
 * Maps four layout resource ids to constants whose names differ from the layout names; for
 * example, imageCard refers to material_card.
 */
package app.resources.second;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Layout resource ids.
 */
public abstract class LayoutIds {
    public final static int imageCard =
        R.layout.material_card;
    public final static int itemsPanel =
        R.layout.relative_layout;
    public final static int listEntry =
        R.layout.linear_layout;
    public final static int slidingPanel =
        R.layout.sliding_pane;
}
