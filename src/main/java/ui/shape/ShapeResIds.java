package ui.shape;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Drawable resource ids kept as int constants.
 */
public abstract class ShapeResIds extends Object {
    public static final int primaryBackgroundRes = R.drawable.primary_background;
    public static final int selectedBackgroundRes = R.drawable.selected_background;
}
