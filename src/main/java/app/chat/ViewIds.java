/*
 * Collects view resource ids as int constants, so binding code reads them from one place instead
 * of the generated R class. The class is abstract and has only static fields, so it is used by
 * name and not instantiated.
 */
package app.chat;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The view ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class ViewIds {
    public static final int action_button = R.id.action_button;
    public static final int animation_view = R.id.animation_view;
    public static final int app_bar = R.id.app_bar;
    /**
     * Has the same name as LayoutIds.chip_group but holds a view id, not a layout id, so the two
     * values cannot be swapped.
     */
    public static final int chip_group = R.id.chip_group;
    public static final int clear_button = R.id.clear_button;
    public static final int content_layout = R.id.content_layout;
    public static final int error_view = R.id.error_view;
    public static final int first_button = R.id.first_button;
    public static final int first_text = R.id.first_text;
    public static final int label_text = R.id.label_text;
    public static final int left_icon = R.id.left_icon;
    public static final int left_image = R.id.left_image;
    public static final int primary_text = R.id.primary_text;
    public static final int result_list = R.id.result_list;
    public static final int retry_button = R.id.retry_button;
    public static final int right_icon = R.id.right_icon;
    public static final int right_image = R.id.right_image;
    public static final int search_field = R.id.search_field;
    /**
     * Holds a view id; LayoutIds.search holds the layout resource with the same name.
     */
    public static final int search_results = R.id.search_results;
    public static final int second_button = R.id.second_button;
    public static final int second_label = R.id.second_label;
    public static final int second_text = R.id.second_text;
    public static final int secondary_text = R.id.secondary_text;
    public static final int third_button = R.id.third_button;
    public static final int title_view = R.id.title_view;
}
