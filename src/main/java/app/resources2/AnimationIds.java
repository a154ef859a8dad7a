/*
 * Exposes the app's fade-in and fade-out animation ids under constant names in this package.
 */
package app.resources2;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Animation resource identifiers.
 */
public abstract class AnimationIds {
    public static final int FADE_IN = R.anim.fade_in;

    public static final int FADE_OUT = R.anim.fade_out;
}
