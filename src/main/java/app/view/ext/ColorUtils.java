/*
 * Derives one colour from another by scaling only its alpha channel.
 */
package app.view.ext;

import android.graphics.Color;

/**
 * Colour helpers of the views.
 */
public abstract class ColorUtils {

    /**
     * The colour with its alpha scaled by factor: 0.4f keeps 40% of the opacity.
     */
    public static int withAlpha(int color, float factor) {
        // Example: alpha 255 with 0.4f rounds to 102, and the RGB channels are kept.
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
