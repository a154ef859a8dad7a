// Stand-in for the Adjust web bridge (com.adjust.sdk:adjust-android-webbridge, not served): it only
// remembers the web view it was registered with; no script interface is added.
package com.adjust.sdk.webbridge;

import android.app.Application;
import android.webkit.WebView;

public class AdjustBridge {
    private static AdjustBridge instance;

    private WebView webView;

    public static synchronized AdjustBridge registerAndGetInstance(Application application, WebView webView) {
        if (instance == null) {
            instance = new AdjustBridge();
        }
        instance.webView = webView;
        return instance;
    }

    public static synchronized void unregister() {
        if (instance != null) {
            instance.webView = null;
            instance = null;
        }
    }
}
