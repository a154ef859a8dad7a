/*
 * Keeps the layout ids of the shared controls as static constants: the clearable edit text, the
 * message and progress views, section headers, loading rows and search results.
 */
package app.resources3;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The layout ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class LayoutIds {
    public static final int clearableEditText = R.layout.clearable_edit_text;
    public static final int header_section = R.layout.header_section;
    public static final int loading_item = R.layout.loading_item;
    public static final int messageView = R.layout.message_view;
    public static final int progressView = R.layout.progress_view;
    public static final int search_result = R.layout.search_result;
}
