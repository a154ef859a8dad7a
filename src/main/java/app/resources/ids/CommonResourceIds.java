package app.resources.ids;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Resource id constants; changing a value points every lookup at another resource.
 */
public abstract class CommonResourceIds {

    public static final int primaryColorId = R.color.accent;

    public static final int errorColorId = R.color.error;
}
