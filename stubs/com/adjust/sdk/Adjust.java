// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android, not served): keeps the
// push token, the config it was started with and whether tracking is on in memory; nothing is sent.
package com.adjust.sdk;

import android.content.Context;

public class Adjust {
    private static String pushToken;
    private static AdjustConfig config;
    private static boolean enabled = true;

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        // Each call replaces the config, while Adjust ignores every start after the first.
        config = adjustConfig;
    }

    public static synchronized void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    /** Tracking is on once the SDK is started and as long as it is not turned off. */
    public static synchronized boolean isEnabled() {
        return config != null && enabled;
    }

    public static synchronized void setPushToken(String token, Context context) {
        pushToken = token;
    }
}
