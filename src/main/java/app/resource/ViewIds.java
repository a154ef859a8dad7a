/*
 * Exposes sixteen R.id values used by screens, forms and item rows, each under the same name as
 * its id. The ints carry no view type, so a wrong id is found only at run time.
 */
package app.resource;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The view ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class ViewIds {
    public static final int appBar = R.id.appBar;
    public static final int closeButton = R.id.closeButton;
    public static final int footerOrPrice = R.id.footerOrPrice;
    /**
     * formInputField and formInputLayout are two separate ids, and callers must pick the one for
     * the view they need.
     */
    public static final int formInputField = R.id.formInputField;
    public static final int formInputLayout = R.id.formInputLayout;
    public static final int formSubmitButton = R.id.formSubmitButton;
    public static final int formTitle = R.id.formTitle;
    public static final int itemQuantity = R.id.itemQuantity;
    public static final int itemSubtitle = R.id.itemSubtitle;
    public static final int itemTitle = R.id.itemTitle;
    public static final int screenActionButton = R.id.screenActionButton;
    public static final int screenErrorView = R.id.screenErrorView;
    public static final int screenRecyclerView = R.id.screenRecyclerView;
    public static final int screenShimmerView = R.id.screenShimmerView;
    public static final int screenTabLayout = R.id.screenTabLayout;
    public static final int screenTitle = R.id.screenTitle;
}
