/*
 * Holds three view ID resources for the scan preview screens, copied from the generated R class
 * into static ints.
 */
package app.ids.resource;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class StringIds {
    public static final int SCAN_PREVIEW_PREVIEW = R.id.scanPreviewPreview;
    public static final int OVERLAY = R.id.overlay;
    public static final int SCAN_PREVIEW = R.id.scanPreview;
}
