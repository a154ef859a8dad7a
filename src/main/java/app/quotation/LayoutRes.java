/*
 * Exposes R.layout.item_detail under the name itemDetail, so callers need not import R.
 */
package app.quotation;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The layout ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class LayoutRes {
    public static final int itemDetail = R.layout.item_detail;
}
