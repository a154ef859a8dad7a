/*
 * Despite the name, shows an indeterminate progress dialog; one static field holds it, so each
 * show replaces the previous one, and hide, isShowing and reset act on it.
 */
package helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class ToastHelper {
    private static ProgressDialog dialog;

    private ToastHelper() {
    }

    public static void show(Context context, String message) {
        // Theme 0 makes the dialog use the context's default dialog theme.
        show(context, message, 0, null);
    }

    public static void show(Context context, String message, DialogInterface.OnDismissListener listener) {
        show(context, message, 0, listener);
    }

    public static void show(Context context, String message, int theme, DialogInterface.OnDismissListener listener) {
        hide();
        dialog = new ProgressDialog(context, theme);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setOnDismissListener(listener);
        dialog.show();
    }

    public static void hide() {
        if (isShowing()) {
            // The listener is cleared first, so hide never fires the caller's dismiss callback.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void reset() {
        hide();
        dialog = null;
    }
}
