/*
 * Each constant is read from the R.id field of the same name and so equals that id. Resource ids
 * are assigned at build time, so these numbers should not be stored beyond the running app.
 */
package app.ui.items;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The view ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class Ids {
    public static final int arrow = R.id.arrow;
    public static final int badge = R.id.badge;
    public static final int divider = R.id.divider;
    public static final int heading = R.id.heading;
    public static final int icon = R.id.icon;
    public static final int subtitle = R.id.subtitle;
    public static final int text = R.id.text;
    public static final int title = R.id.title;
}
