/*
 * Answers AppInfo queries from the Context, the package manager, the system Build values and the
 * resource configuration. Most getters read the platform on each call; only getLaunchType caches
 * its answer, and it also writes a flag to the "app_launch" shared preferences. Package lookups
 * that fail print the stack trace and fall back to 0 or an empty string.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import app.support.Theme;

import app.tracking.AppInfo;

public class DeviceInfoProvider implements AppInfo {
    Context context;

    public DeviceInfoProvider(Context context) { this.context = context; }

    /**
     * Process-wide cache for getLaunchType; -1 means not yet computed, and because the field is
     * static every instance returns the first result.
     */
    private static int launchType = -1;

    @Override
    public int getLaunchType() {
        // On the first call in a process the stored flag decides the result: absent or false gives
        // FIRST_LAUNCH, true gives 0. The flag is then set to true, so the next process start
        // reports 0, while later calls in this process keep the cached value.
        if (launchType < 0) {
            SharedPreferences launches = context.getSharedPreferences("app_launch", Context.MODE_PRIVATE);
            launchType = launches.getBoolean("launched", false) ? 0 : FIRST_LAUNCH;
            launches.edit().putBoolean("launched", true).apply();
        }
        return launchType;
    }

    @Override
    public int getVersionCode() {
        try {
            return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public String getPackageName() {
        return this.context.getApplicationContext().getPackageName();
    }

    @Override
    public boolean isDebug() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    @Override
    public String getVersionName() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getBundleId() {
        try {
            return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getBuildNumber() {
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        final int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the app label exists only as nonLocalizedLabel; otherwise the
        // label string resource is resolved through the Context.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    @Override
    public String getDeviceId() {
        return Build.MANUFACTURER + " - " + Build.MODEL;
    }

    @Override
    public Theme getAppConfig() {
        // Masks uiMode down to its night bits; only UI_MODE_NIGHT_YES yields DARK, and both the
        // "no" and "undefined" values fall through to LIGHT.
        switch (this.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                return Theme.DARK;
        }
        return Theme.LIGHT;
    }

    @Override
    public AppInfo.Platform getPlatform() {
        // ANDROID is the constant declared on AppInfo.
        return ANDROID;
    }
}
