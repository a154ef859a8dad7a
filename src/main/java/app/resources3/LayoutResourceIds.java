/*
 * Exposes two dimension ids from the app's R class as constants for list header and content text
 * sizes.
 */
package app.resources3;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Text size dimension resource ids.
 */
public abstract class LayoutResourceIds {

    public static final int headerTextSize = R.dimen.list_item_header_text_size;
    public static final int contentTextSize = R.dimen.list_item_content_text_size;
}
