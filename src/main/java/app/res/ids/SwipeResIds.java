/*
 * Exposes the swipe background color and the delete icon drawable from R.
 */
package app.res.ids;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class SwipeResIds {
    public static final int backgroundColor = R.color.swipe_background;
    public static final int deleteIcon = R.drawable.ic_swipe_delete;
}
