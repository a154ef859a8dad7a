// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android, not served): keeps the
// push token in memory; nothing is sent.
package com.adjust.sdk;

import android.content.Context;

public class Adjust {
    private static String pushToken;

    public static synchronized void setPushToken(String token, Context context) {
        pushToken = token;
    }
}
