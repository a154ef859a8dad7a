/*
 * Exposes the camera scan layout resource id as a static constant.
 */
package app.res.ids2;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ItemLayouts {
    public static final int cameraScan = R.layout.camera_scan_view;
}
