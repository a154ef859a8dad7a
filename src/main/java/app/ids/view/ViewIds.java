/*
 * Holds view ID resources for a list, an image, a progress indicator and a button, taken from the
 * generated R class.
 */
package app.ids.view;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ViewIds {
    public static final int LIST = R.id.list;
    public static final int ICON_VIEW = R.id.image;
    public static final int PROGRESS = R.id.progress;
    public static final int BUTTON = R.id.button;
}
