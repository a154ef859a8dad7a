/*
 * Checks a permission and reports the outcome through a two-method callback. checkAndApply either
 * grants at once or asks PermissionManager to request the permission. notifyResult maps the
 * request's boolean answer to onGranted or onDenied.
 */
package app.shop2;

import app.tracking.PermissionManager;

public class ToggleGate {

    private final PermissionManager permissionManager;

    public ToggleGate(PermissionManager permissionManager) {
        this.permissionManager = permissionManager;
    }

    private static void notifyResult(ResultCallback callback, boolean granted) {
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    public void checkAndApply(PermissionManager.Permission permission, String message, ResultCallback callback) {
        // When shouldShowRationale is true, onGranted runs at once and no request is made.
        // onDenied can only be reached through the request's answer.
        if (permissionManager.shouldShowRationale(permission)) {
            callback.onGranted();
        } else {
            // The message is handed to requestPermission together with the permission, and the
            // callback fires once the answer arrives.
            permissionManager.requestPermission(message, permission, granted -> notifyResult(callback, granted));
        }
    }

    public interface ResultCallback {
        void onGranted();

        void onDenied();
    }
}
