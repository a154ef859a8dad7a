/*
 * Holds two drawable resource ids from the generated R class as constants.
 */
package app.res.ids;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Drawable resource ids.
 */
public abstract class DrawableResIds {

    public static final int primaryId = R.drawable.drawable_primary;

    public static final int secondaryId = R.drawable.drawable_secondary;
}
