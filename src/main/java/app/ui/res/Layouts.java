/*
 * Each constant copies an R.layout value. Most names match their resources, but item points to
 * label_value_item and list_screen to checkout_list_screen, so search by the resource name when
 * tracing usages.
 */
package app.ui.res;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The layout ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class Layouts {
    public static final int action = R.layout.action;
    public static final int detail = R.layout.detail;
    public static final int empty = R.layout.empty;
    public static final int filter = R.layout.filter;
    public static final int item = R.layout.label_value_item;
    public static final int list = R.layout.list;
    public static final int list_screen = R.layout.checkout_list_screen;
    public static final int recycler = R.layout.recycler;
    public static final int summary = R.layout.summary;
}
