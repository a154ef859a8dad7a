/*
 * Gathers the view ids of one group of input and list screens as static int constants, so binding
 * code can name them through one class. Each constant holds the same value as the field it copies
 * and never changes at run time. The class is abstract and has nothing but these fields, so it is
 * only read statically. Adding an id here needs an id of the same name in the app's resources, or
 * this class will not compile.
 */
package app.resources;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The view ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class ViewIds {
    /**
     * Several ids come in pairs of an edit text and its enclosing layout (accountNumber, bsb,
     * email), so a binding can reach the field and its wrapper separately.
     */
    public static final int accountNumberEditText = R.id.accountNumberEditText;
    public static final int accountNumberLayout = R.id.accountNumberLayout;
    public static final int bsbEditText = R.id.bsbEditText;
    public static final int bsbLayout = R.id.bsbLayout;
    public static final int cardMultilineWidget = R.id.cardMultilineWidget;
    public static final int countryInputLayout = R.id.countryInputLayout;
    public static final int emailEditText = R.id.emailEditText;
    public static final int emailLayout = R.id.emailLayout;
    public static final int iconTextView = R.id.iconTextView;
    public static final int imageView1 = R.id.imageView1;
    public static final int imageView2 = R.id.imageView2;
    /**
     * The numbered ids run from 1 to 7 for both the input layouts and the edit texts. Each number
     * is a separate resource, so a new slot needs a new id in the resources as well as here.
     */
    public static final int inputLayout1 = R.id.inputLayout1;
    public static final int inputLayout2 = R.id.inputLayout2;
    public static final int inputLayout3 = R.id.inputLayout3;
    public static final int inputLayout4 = R.id.inputLayout4;
    public static final int inputLayout5 = R.id.inputLayout5;
    public static final int inputLayout6 = R.id.inputLayout6;
    public static final int inputLayout7 = R.id.inputLayout7;
    public static final int linearLayout = R.id.linearLayout;
    public static final int listRecyclerView = R.id.listRecyclerView;
    public static final int mandateTextView = R.id.mandateTextView;
    public static final int progressIndicator = R.id.progressIndicator;
    public static final int progressView = R.id.progressView;
    /**
     * recyclerView copies the same field as the recyclerView constants in the other ViewIds
     * classes, so all of them hold an equal value.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int shippingInfoWidget = R.id.shippingInfoWidget;
    public static final int stripeEditText = R.id.stripeEditText;
    public static final int stripeEditText1 = R.id.stripeEditText1;
    public static final int stripeEditText2 = R.id.stripeEditText2;
    public static final int stripeEditText3 = R.id.stripeEditText3;
    public static final int stripeEditText4 = R.id.stripeEditText4;
    public static final int stripeEditText5 = R.id.stripeEditText5;
    public static final int stripeEditText6 = R.id.stripeEditText6;
    public static final int stripeEditText7 = R.id.stripeEditText7;
    public static final int stripeInputLayout = R.id.stripeInputLayout;
    public static final int textView = R.id.textView;
    public static final int toolbar = R.id.toolbar;
    public static final int viewStub = R.id.viewStub;
}
