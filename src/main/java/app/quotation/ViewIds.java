/*
 * Exposes ten R.id values as constants for this package. Each constant has the same name as its
 * id, with one exception.
 */
package app.quotation;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The view ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class ViewIds {
    public static final int actionButton = R.id.actionButton;
    /**
     * Points at R.id.clearSearch, so this name differs from the id it holds.
     */
    public static final int clearMenuItem = R.id.clearSearch;
    public static final int detailText = R.id.detailText;
    public static final int divider = R.id.divider;
    public static final int labelText = R.id.labelText;
    public static final int priceText = R.id.priceText;
    public static final int progressBar = R.id.progressBar;
    public static final int statusText = R.id.statusText;
    public static final int stockText = R.id.stockText;
    public static final int valueText = R.id.valueText;
}
