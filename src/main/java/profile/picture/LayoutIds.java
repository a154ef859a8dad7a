/*
 * Collects four profile picture layout resource ids as public int constants in an abstract holder
 * class, so callers can reference the layouts through one type.
 */
package profile.picture;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class LayoutIds {
    public static final int layoutFirst = R.layout.profile_picture_first;

    public static final int layoutSecond = R.layout.profile_picture_second;
    public static final int layoutThird = R.layout.profile_picture_third;
    public static final int layoutFourth = R.layout.profile_picture_fourth;

}
