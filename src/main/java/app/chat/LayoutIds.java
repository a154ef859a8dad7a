/*
 * Gathers layout resource ids into int constants, so other code can refer to them through one
 * class instead of the generated R class. The class is abstract and holds only static fields, so
 * callers use it by name.
 */
package app.chat;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The layout ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class LayoutIds {
    public static final int animated_text = R.layout.animated_text;
    public static final int chip_group = R.layout.chip_group;
    public static final int container = R.layout.container;
    public static final int error_list = R.layout.error_list;
    public static final int icon_text = R.layout.icon_text;
    public static final int image_text = R.layout.image_text;
    /**
     * The field is named search, but it holds the search_results layout.
     */
    public static final int search = R.layout.search_results;
    public static final int single_button = R.layout.single_button;
    public static final int three_button = R.layout.three_button;
    public static final int three_text = R.layout.three_text;
}
