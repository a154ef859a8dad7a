/*
 * Checks, explains and requests runtime permissions from a fixed set of nine, with the request
 * outcome delivered through PermissionCallback rather than returned.
 */
package app.tracking;

public interface PermissionManager {
  boolean isPermissionGranted(PermissionManager.Permission permission);

  boolean shouldShowRationale(PermissionManager.Permission permission);

  void requestPermission(String message, PermissionManager.Permission permission, PermissionManager.PermissionCallback callback);

  /**
   * Constant order fixes each ordinal, so inserting or reordering entries changes any value
   * derived from ordinal().
   */
  public static enum Permission {
    ACCESS_BACKGROUND_LOCATION,
    ACCESS_COARSE_LOCATION,
    CALENDAR,
    CAMERA,
    PHOTOS,
    POST_NOTIFICATION,
    READ_EXTERNAL_STORAGE,
    RECORD_AUDIO,
    WRITE_EXTERNAL_STORAGE;
  }

  public interface PermissionCallback {
    void onResult(boolean granted);
  }
}
