/*
 * Converts dp to pixels using the system display density and truncates the result: 3dp at density
 * 1.5 gives 4.
 */
package app.resources3;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public abstract class DensityUtils {
    
    public static int dpToPx(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * metrics.density);
    }
}
