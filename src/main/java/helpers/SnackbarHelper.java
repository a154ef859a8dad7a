/*
 * Static shortcuts that make and show a Material Snackbar in one call, optionally anchored to
 * another view.
 */
package helpers;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarHelper {

    private SnackbarHelper() {
    }

    public static void show(View view, String message, int duration) {
        // A null anchor leaves the snackbar at its default position.
        show(view, message, duration, null);
    }

    public static void show(View view, String message, int duration, View anchor) {
        Snackbar.make(view, message, duration)
                .setAnchorView(anchor)
                .show();
    }
}
