package app.res;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ResIdsB {

    /**
     * Set in the static block, so callers read these at runtime, not inlined.
     */
    public static final int titleId;
    public static final int messageId;
    public static final int iconId;

    static {
        titleId = R.color.icon_search;
        messageId = R.color.accent;
        iconId = R.color.divider;
    }
}
