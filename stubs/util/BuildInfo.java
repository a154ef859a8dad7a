// Stand-in for BuildInfo of the Piwik PRO Android SDK (pro.piwik.sdk, not served).
package util;

import android.os.Build;

public class BuildInfo {

    public String getRelease() {
        return Build.VERSION.RELEASE;
    }
}
