package injection;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ColorIds {
    /**
     * A colour resource id.
     */
    public static final int RED = R.color.icon_inactive;
}
