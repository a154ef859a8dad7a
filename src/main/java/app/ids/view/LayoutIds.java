/*
 * Holds the layout resource IDs for the progress list screen and its image item.
 */
package app.ids.view;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class LayoutIds {
    public static final int ITEM_LAYOUT = R.layout.progress_list_image;
    public static final int MAIN_LAYOUT = R.layout.progress_list;
}
