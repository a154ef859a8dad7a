/*
 * Exposes four R.layout ids as constants that keep the resource names exactly as they are in R.
 */
package app.res;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The layout ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class LayoutIds {
    public static final int detail_row = R.layout.detail_row;
    public static final int list_row = R.layout.list_row;
    public static final int product_detail = R.layout.product_detail;
    public static final int simple_text = R.layout.simple_text;
}
