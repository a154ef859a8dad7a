package app.ids.resource;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Constant ids. The values must match the resources packaged with the app.
 */
public abstract class ColorIds {
    public static final int ACCENT_COLOR = R.layout.scan_frame;
    public static final int BORDER_COLOR = R.layout.scan_preview;
    public static final int PRIMARY_COLOR = R.layout.scan;
}
