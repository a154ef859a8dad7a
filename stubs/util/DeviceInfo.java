// Stand-in for DeviceHelper of the Piwik PRO Android SDK (pro.piwik.sdk, not served): the platform,
// OS version and app version sent as default custom variables.
package util;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceInfo {

    private final Context context;
    private final BuildInfo buildInfo;

    /**
     * Ignores the property reader, unlike the SDK's DeviceHelper, which takes the user agent from
     * it.
     */
    public DeviceInfo(Context context, PropertyReader propertyReader, BuildInfo buildInfo) {
        this.context = context;
        this.buildInfo = buildInfo;
    }

    public String getPlatform() {
        return "Android";
    }

    public String getOsVersion() {
        return buildInfo.getRelease();
    }

    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
