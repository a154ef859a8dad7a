/*
 * Holds the integer resource id the fragment reads as the lock icon size.
 */
package profile.picture;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class SpanCountIds {
    public static final int iconSize = R.integer.icon_size;

}
