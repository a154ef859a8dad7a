/*
 * Layout ids matching the bindings in use: category_list for payment, list_item_button for
 * results, list_item_radio for option rows.
 */
package receipt.ui;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Layout resource ids.
 */

public abstract class ResourceIds {
    public static final int paymentFragmentLayout = R.layout.category_list;
    public static final int paymentResultFragmentLayout = R.layout.list_item_button;
    public static final int paymentOptionItemLayout = R.layout.list_item_radio;
}
