/*
 * Gives the accent color resource id a constant name.
 */
package app.resources.second;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Color resource id.
 */
public abstract class ColorIds {
    public final static int accentColor =
        R.color.accent;
}
