/*
 * Mirrors R.id values under identical names, one public static final int per view id, so other
 * classes can refer to ids through this class. The class is abstract and has no members besides
 * these constants. The values come from the resource build and may change between builds, so
 * compare them only against views inflated by the same build.
 */
package app.ui.res;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The view ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class ViewIds {
    public static final int action_button = R.id.action_button;
    public static final int app_bar = R.id.app_bar;
    public static final int caption_text = R.id.caption_text;
    public static final int checkout_button = R.id.checkout_button;
    public static final int chips_container = R.id.chips_container;
    public static final int content_layout = R.id.content_layout;
    public static final int content_root = R.id.content_root;
    public static final int count_indicator = R.id.count_indicator;
    public static final int detail_action_button = R.id.detail_action_button;
    public static final int details_container = R.id.details_container;
    /**
     * Reads the same R.id.divider as the divider constant in app.ui.items.Ids, so the two
     * constants are always equal.
     */
    public static final int divider = R.id.divider;
    public static final int empty_text = R.id.empty_text;
    public static final int error_text = R.id.error_text;
    public static final int error_view = R.id.error_view;
    public static final int filter_button = R.id.filter_button;
    public static final int filter_icon_image = R.id.filter_icon_image;
    public static final int filter_subtitle_text = R.id.filter_subtitle_text;
    public static final int filter_title_text = R.id.filter_title_text;
    public static final int footer_container = R.id.footer_container;
    public static final int footer_text = R.id.footer_text;
    public static final int header_container = R.id.header_container;
    public static final int hint_text = R.id.hint_text;
    public static final int icon_image = R.id.icon_image;
    public static final int item_icon_image = R.id.item_icon_image;
    public static final int label_text = R.id.label_text;
    /**
     * list_recycler_view, recycler_list and recycler_view are three distinct resource ids; a
     * lookup with one never finds a view declared with another.
     */
    public static final int list_recycler_view = R.id.list_recycler_view;
    public static final int loading_indicator = R.id.loading_indicator;
    public static final int loading_shimmer = R.id.loading_shimmer;
    public static final int menu_button = R.id.menu_button;
    public static final int options_container = R.id.options_container;
    public static final int price_text = R.id.price_text;
    public static final int primary_list = R.id.primary_list;
    public static final int progress_bar = R.id.progress_bar;
    public static final int recycler_list = R.id.recycler_list;
    public static final int recycler_view = R.id.recycler_view;
    /**
     * results_shimmer, shimmer_bottom, shimmer_top and loading_shimmer are likewise separate ids,
     * each matching only the view that declares it.
     */
    public static final int results_shimmer = R.id.results_shimmer;
    public static final int retry_button = R.id.retry_button;
    public static final int scroll_top_button = R.id.scroll_top_button;
    public static final int secondary_container = R.id.secondary_container;
    public static final int secondary_list = R.id.secondary_list;
    public static final int section_header = R.id.section_header;
    public static final int shimmer_bottom = R.id.shimmer_bottom;
    public static final int shimmer_top = R.id.shimmer_top;
    public static final int sort_select = R.id.sort_select;
    public static final int stock_text = R.id.stock_text;
    public static final int submit_button = R.id.submit_button;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int summary_content_layout = R.id.summary_content_layout;
    public static final int summary_title_text = R.id.summary_title_text;
    public static final int title_text = R.id.title_text;
    public static final int unit_text = R.id.unit_text;
    public static final int value_text = R.id.value_text;
}
