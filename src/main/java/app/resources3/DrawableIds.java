/*
 * Holds two drawable ids as static constants: a field background and a video play icon.
 */
package app.resources3;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The drawables of the controls.
 */
public abstract class DrawableIds {
    public static final int layout_field_background = R.drawable.layout_field_background;
    public static final int videoPlayIcon = R.drawable.video_play_icon;
}
