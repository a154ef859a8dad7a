/*
 * Builds and shows styled snackbars from StyleConfig values, so StyleConfig.load must have run
 * first. create applies defaults, text formatting, the font and the colors. showAt shows the
 * result and remembers only the latest handle.
 */
package app.resources3;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import snackbar.Snackbar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class SnackbarHelper {
    /**
     * Holds weak references, so a dismissed snackbar's handle can still be garbage-collected; only
     * the latest handle is kept.
     */
    private static ArrayList shownSnackbars = new ArrayList();
    private static final Snackbar.Position defaultPosition = Snackbar.Position.BOTTOM;
    
    public static Snackbar create(View view, String message, Long maxDuration, Snackbar.Position position) {
        if (position == null) {
            position = defaultPosition;
        }
        
        if (maxDuration == null) {
            // null means two seconds. The value is also passed as a flag that is true only when
            // the value is positive.
            maxDuration = 2000L;
        }
        
        // Line breaks in the message become <br /> tags.
        Snackbar snackbar = Snackbar.make(view)
                .setDismissible(true)
                .setText(message.replace("\n", "<br />"))
                .setDuration(maxDuration > 0L, maxDuration)
                .setPosition(position);
        
        String fontFileName = StyleConfig.getFontFileName("defaultText");
        // Loads the font from the assets fonts folder, using the file name from the defaultText
        // style entry, for example fonts/Regular.ttf.
        Typeface typeface = Typeface.createFromAsset(view.getContext().getAssets(), String.format("fonts/%s", fontFileName));
        snackbar.setBackgroundColor(Color.parseColor(StyleConfig.getBackgroundColor("ctaButton")))
                .setAllCaps(false)
                .setPadding(40, 40, 40, 40)
                .setTextColor(Color.parseColor(StyleConfig.getTextColor("ctaButton")))
                .setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F)
                .setTypeface(typeface);
        return snackbar;
    }
    
    public static Snackbar.Handle show(View view, String message, Long maxDuration) {
        return showAt(view, message, maxDuration, null);
    }
    
    public static Snackbar.Handle showAt(View view, String message, Long maxDuration, Snackbar.Position position) {
        Snackbar.Handle handle = create(view, message, maxDuration, position).show();
        // Clearing first means the list never holds more than one handle.
        shownSnackbars.clear();
        shownSnackbars.add(new WeakReference<>(handle));
        
        return handle;
    }
    
}
