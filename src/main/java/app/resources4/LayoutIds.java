/*
 * Names the layout ids of the detail, list, panel and row screens as static constants.
 */
package app.resources4;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The layout ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class LayoutIds {
    public static final int details = R.layout.details;
    public static final int expandable_section = R.layout.expandable_section;
    public static final int icon_row = R.layout.icon_row;
    public static final int list_panel = R.layout.list_panel;
    /**
     * recycler_list and shimmer_list copy resources with longer names, recycler_value_list and
     * shimmer_items_list. Search the resources for those names, not for the constant names.
     */
    public static final int recycler_list = R.layout.recycler_value_list;
    public static final int recycler_panel = R.layout.recycler_panel;
    public static final int scroll_content = R.layout.scroll_content;
    public static final int shimmer_list = R.layout.shimmer_items_list;
    public static final int simple_frame = R.layout.simple_frame;
    public static final int text_row = R.layout.text_row;
    public static final int title_value_row = R.layout.title_value_row;
}
