package app.shop2;

import app.tracking.PermissionManager;

public class ToggleGate {

    private final PermissionManager filterService;

    public ToggleGate(PermissionManager filterService) {
        this.filterService = filterService;
    }

    private static void notifyResult(ResultCallback callback, boolean granted) {
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /**
     * If shouldShowRationale is true, onGranted runs without any request. Otherwise the answer of
     * requestPermission picks onGranted or onDenied.
     */
    public void checkAndApply(PermissionManager.Permission permission, String message, ResultCallback callback) {
        if (filterService.shouldShowRationale(permission)) {
            callback.onGranted();
        } else {
            filterService.requestPermission(message, permission, granted -> notifyResult(callback, granted));
        }
    }

    public interface ResultCallback {
        void onGranted();

        void onDenied();
    }
}
