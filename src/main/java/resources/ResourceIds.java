/*
 * Holds twenty-five view ids under fields spelled $R$id_ followed by the id's own name, so
 * dropping the prefix gives the R.id entry; the dollar signs are ordinary Java identifier
 * characters. The ids cover app bar and toolbar, lists and search, buttons, checkbox, badge,
 * price, unit and value views, and the shimmer and swipe refresh containers. subtitle and title
 * are also exposed by this package's Ids class, so both fields read the same R.id value.
 */
package resources;

/**
 * The view ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class ResourceIds {
    public static final int $R$id_appbar = R.id.appbar;
    public static final int $R$id_badge_layout = R.id.badge_layout;
    public static final int $R$id_button_container = R.id.button_container;
    public static final int $R$id_content = R.id.content;
    public static final int $R$id_details = R.id.details;
    public static final int $R$id_error_view = R.id.error_view;
    public static final int $R$id_item_title = R.id.item_title;
    public static final int $R$id_leading_icon = R.id.leading_icon;
    public static final int $R$id_list = R.id.list;
    public static final int $R$id_price_layout = R.id.price_layout;
    public static final int $R$id_primary_button = R.id.primary_button;
    public static final int $R$id_recycler_view = R.id.recycler_view;
    public static final int $R$id_result_list = R.id.result_list;
    public static final int $R$id_screen_title = R.id.screen_title;
    public static final int $R$id_search_view = R.id.search_view;
    public static final int $R$id_secondary_button = R.id.secondary_button;
    public static final int $R$id_select_checkbox = R.id.select_checkbox;
    public static final int $R$id_shimmer_layout = R.id.shimmer_layout;
    public static final int $R$id_subtitle = R.id.subtitle;
    public static final int $R$id_swipe_refresh = R.id.swipe_refresh;
    public static final int $R$id_title = R.id.title;
    public static final int $R$id_toolbar_back = R.id.toolbar_back;
    public static final int $R$id_trailing_icon = R.id.trailing_icon;
    public static final int $R$id_unit = R.id.unit;
    public static final int $R$id_value = R.id.value;
}
