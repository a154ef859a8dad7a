/*
 * Exposes five R.id values, each under the same name as its id, including the camera view,
 * buttons, hint text and logo.
 */
package app.res.ids2;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The view ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class ViewIds {
    public static final int backButton = R.id.backButton;
    public static final int cameraView = R.id.cameraView;
    public static final int closeButton = R.id.closeButton;
    public static final int hintText = R.id.hintText;
    public static final int logoImage = R.id.logoImage;
}
