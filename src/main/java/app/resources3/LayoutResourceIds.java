package app.resources3;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Text size dimension resource ids.
 */
public abstract class LayoutResourceIds {

    public static final int layoutItemHeader = R.dimen.list_item_header_text_size;
    public static final int layoutItemContent = R.dimen.list_item_content_text_size;
}
