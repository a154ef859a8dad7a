package injection;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ColorIds {
    /**
     * A colour resource id.
     */
    public static final int ICON_INACTIVE = R.color.icon_inactive;
}
