/*
 * Holds the three scan-screen layout resource IDs from the app's generated R class as static int
 * fields.
 */
package app.ids.resource;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ColorIds {
    public static final int SCAN_FRAME_LAYOUT = R.layout.scan_frame;
    public static final int SCAN_PREVIEW_LAYOUT = R.layout.scan_preview;
    public static final int SCAN_LAYOUT = R.layout.scan;
}
