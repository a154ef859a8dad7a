package app.ids.resource;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Constant ids. The values must match the resources packaged with the app.
 */
public abstract class StringIds {
    public static final int ERROR_TEXT = R.id.scanPreviewPreview;
    public static final int HINT_TEXT = R.id.overlay;
    public static final int LABEL_TEXT = R.id.scanPreview;
}
