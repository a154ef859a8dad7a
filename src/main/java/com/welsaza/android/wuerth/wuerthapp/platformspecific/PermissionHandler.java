/*
 * Implements the app's permission contract on Android. It maps the permission enum to manifest
 * permission strings, requests runtime permissions through an ActivityResultRegistry (sometimes
 * after a rationale dialog) and answers status questions. A request goes from requestPermission
 * through launchPermissionRequest to notifyResult, which hands a single boolean to the caller's
 * callback. PHOTOS and CALENDAR return true at once without any system request. The activity
 * supplies the dialog and the rationale check, and the context supplies the package and grant
 * lookups.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.tracking.PermissionManager;

import app.support.LocalizedStrings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PermissionHandler implements PermissionManager {

    private final ActivityResultRegistry registry;
    private final Activity activity;
    private final Context context;

    public PermissionHandler(ActivityResultRegistry registry, Activity activity, Context context) {
        this.registry = registry;
        this.activity = activity;
        this.context = context;
    }

    /**
     * Registers a new launcher under the given key each time and launches it at once; the result
     * arrives later on the callback. The id argument is not read here.
     */
    private void launchPermissionRequest(String key, Permission id, String[] permissions, final PermissionCallback callback) {
        registry.register(key, new ActivityResultContracts.RequestMultiplePermissions(), result-> notifyResult(callback, result))
                .launch(permissions);
    }

    /**
     * Returns the empty string for any enum value without a case, including PHOTOS and CALENDAR;
     * shouldShowRationale tests for that empty result.
     */
    private String getPermissionName(Permission id) {
        String permission;
        switch(id) {
            case ACCESS_BACKGROUND_LOCATION:
                permission = android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
                break;

            case ACCESS_COARSE_LOCATION:
                permission = android.Manifest.permission.ACCESS_COARSE_LOCATION;
                break;

            case CAMERA:
                permission = android.Manifest.permission.CAMERA;
                break;

            case POST_NOTIFICATION:
                permission = android.Manifest.permission.POST_NOTIFICATIONS;
                break;

            case READ_EXTERNAL_STORAGE:
                permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
                break;

            case RECORD_AUDIO:
                permission = android.Manifest.permission.RECORD_AUDIO;
                break;

            case WRITE_EXTERNAL_STORAGE:
                permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;

            default:
                permission = "";
                break;
        }

        return permission;
    }

    /**
     * Reports true if any requested permission was granted. For example, coarse granted and fine
     * denied gives true, and an empty result map gives false.
     */
    private static void notifyResult(PermissionCallback callback, Map<String, Boolean> result) {
        boolean accepted = false;
        for (boolean granted : result.values()) {
            if(granted) {
                accepted = true;
                break;
            }
        }
        callback.onResult(accepted);
    }

    /**
     * Runs when the rationale dialog's positive button is pressed; the dialog and action arguments
     * are not read.
     */
    private void requestPermissionsAfterRationale(
            String key,
            Permission id,
            String[] permissions,
            PermissionCallback callback,
            MaterialDialog materialDialog,
            DialogAction action) {

        launchPermissionRequest(key, id, permissions, callback);
    }

    @Override
    public void requestPermission(String key, Permission id, final PermissionCallback callback) {
        if (id == Permission.PHOTOS || id == Permission.CALENDAR) { // not requested on android
            callback.onResult(true);
        } else {
            String permission = getPermissionName(id);

            // coarse location is requested together with fine location
            String[] permissions = id == Permission.ACCESS_COARSE_LOCATION
                    ? new String[] { permission, android.Manifest.permission.ACCESS_FINE_LOCATION }
                    : new String[] { permission };

            // Only the first permission decides whether the rationale dialog is shown. The dialog
            // cannot be dismissed with back or an outside tap, so the request starts only after
            // OK, and the caller's key string is shown as its content. In both branches the
            // manifest permission string is used as the registry key.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this.activity, permission)) {
                new MaterialDialog.Builder(activity)
                        .title(LocalizedStrings.translateOrKey("branchoverlay_permission_expl_title"))
                        .content(key)
                        .cancelable(false)
                        .positiveText(android.R.string.ok)
                        .onPositive((dialog, which)->requestPermissionsAfterRationale(permission, id, permissions, callback, dialog, which))
                        .build()
                        .show();
            } else {
                launchPermissionRequest(permission, id, permissions, callback);
            }
        }
    }

    /**
     * Answers whether the permission appears among the permissions the app declares, not whether
     * the user has granted it. An id without a mapping is looked up as the empty string.
     */
    @Override
    public boolean isPermissionGranted(Permission id) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = packageInfo.requestedPermissions;
            if (permissions != null) {
                List<String> permissionsList = Arrays.asList(permissions);
                return permissionsList.contains(getPermissionName(id));
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException ex) {
            return true; // if we cannot verify the permission, assume it is there!
        }
    }

    /**
     * Returns true without any check for PHOTOS and CALENDAR, for WRITE_EXTERNAL_STORAGE from Q
     * onward, for POST_NOTIFICATION below TIRAMISU and for background location below Q. Otherwise
     * it returns whether the permission is currently granted, and false for an id with no mapped
     * name.
     */
    @Override
    public boolean shouldShowRationale(Permission id) {
        if (id == PermissionManager.Permission.PHOTOS || id == PermissionManager.Permission.CALENDAR) { // not requested on android
            return true;
        } else if (id == PermissionManager.Permission.WRITE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        } else if (id == PermissionManager.Permission.POST_NOTIFICATION && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        } else if (id == Permission.ACCESS_BACKGROUND_LOCATION && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true;
        } else {
            String permission = getPermissionName(id);
            if (permission != null && permission.length() > 0) {
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                return false;
            }
        }
    }
}
