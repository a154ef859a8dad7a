/*
 * Gathers nineteen layout ids as static fields, some named in camelCase and some under the
 * layout's own snake_case name. Several fields rename their layout: shimmerList reads
 * shimmer_header_list, refreshList reads refresh_list, twoText reads two_text and indicatorItem
 * reads indicator_item. Each field only reads the matching R.layout entry, so renaming or deleting
 * one of these layouts stops this class from compiling until the field is changed too.
 */
package res;

/**
 * The layout ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class LayoutIds {
    public static final int detailGrid = R.layout.detail_grid;
    public static final int detail_row = R.layout.detail_row;
    public static final int formLayout = R.layout.form_layout;
    public static final int fragment_chip_list = R.layout.fragment_chip_list;
    public static final int fragment_pager = R.layout.fragment_pager;
    public static final int indicatorItem = R.layout.indicator_item;
    public static final int item_content_table = R.layout.item_content_table;
    public static final int item_image_text_pair = R.layout.item_image_text_pair;
    public static final int item_relative_text_pair = R.layout.item_relative_text_pair;
    public static final int item_table_text = R.layout.item_table_text;
    public static final int item_text = R.layout.item_text;
    public static final int list_row = R.layout.list_row;
    public static final int product_detail = R.layout.product_detail;
    public static final int refreshList = R.layout.refresh_list;
    public static final int shimmerHeader = R.layout.shimmer_header;
    public static final int shimmerList = R.layout.shimmer_header_list;
    public static final int simple_text = R.layout.simple_text;
    public static final int tabsLayout = R.layout.tabs_layout;
    public static final int twoText = R.layout.two_text;
}
