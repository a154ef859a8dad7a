// Stand-in for Countly's SDK configuration (ly.count.android:sdk, not served).
package ly.count.android.sdk;

import android.content.Context;

public class CountlyConfig {
    final Context context;
    final String appKey;
    final String serverUrl;
    boolean crashReporting;
    boolean requiresConsent;
    boolean loggingEnabled;

    public CountlyConfig(Context context, String appKey, String serverUrl) {
        this.context = context;
        this.appKey = appKey;
        this.serverUrl = serverUrl;
    }

    public CountlyConfig enableCrashReporting() {
        crashReporting = true;
        return this;
    }

    public CountlyConfig setRequiresConsent(boolean requiresConsent) {
        this.requiresConsent = requiresConsent;
        return this;
    }

    public CountlyConfig setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
        return this;
    }
}
