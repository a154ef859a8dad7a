/*
 * Gives short names to the colour resources of the controls: text, background, border and icon
 * colours, plus four hint states. The constant names differ from the resource names. For example,
 * primary copies primary_text and error copies hint_error, so trace a colour by the resource name
 * on the right.
 */
package app.resources3;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The colours of the controls.
 */
public abstract class ColorResources {
    public static final int primary = R.color.primary_text;
    public static final int secondary = R.color.secondary_text;
    public static final int defaultText = R.color.default_text;
    public static final int defaultBackground = R.color.default_background;
    public static final int defaultBorder = R.color.default_border;
    public static final int defaultIcon = R.color.default_icon;
    public static final int disabledText = R.color.disabled_text;
    public static final int info = R.color.hint_info;
    public static final int error = R.color.hint_error;
    public static final int warning = R.color.hint_warning;
    public static final int success = R.color.hint_success;
}
