/*
 * Exposes R.id values used by list rows and detail rows, each under the same name as its id. The
 * constants are plain ints, so the compiler does not check which view type an id belongs to.
 */
package app.res;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The view ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class ViewIds {
    public static final int clearSearch = R.id.clearSearch;
    public static final int detail_icon = R.id.detail_icon;
    public static final int detail_layout = R.id.detail_layout;
    public static final int detail_title_text = R.id.detail_title_text;
    /**
     * Distinct from detail_layout above: the names differ only by the "s", and each points at its
     * own id.
     */
    public static final int details_layout = R.id.details_layout;
    public static final int divider_bottom = R.id.divider_bottom;
    /**
     * divider_top and divider_bottom are separate ids, so each divider can be handled on its own.
     */
    public static final int divider_top = R.id.divider_top;
    public static final int hint = R.id.hint;
    public static final int icon = R.id.icon;
    public static final int image_left = R.id.image_left;
    public static final int image_right = R.id.image_right;
    public static final int indicator_text = R.id.indicator_text;
    public static final int label_one = R.id.label_one;
    public static final int last_text = R.id.last_text;
    public static final int left_panel = R.id.left_panel;
    public static final int right_panel = R.id.right_panel;
    public static final int status = R.id.status;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int title_text = R.id.title_text;
    public static final int unit_one = R.id.unit_one;
    public static final int value_one = R.id.value_one;
}
