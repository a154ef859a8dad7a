// Stand-in for Countly's push configuration (ly.count.android:sdk, not served).
package ly.count.android.sdk.messaging;

import android.app.Application;

public class CountlyConfigPush {
    final Application application;

    public CountlyConfigPush(Application application) {
        this.application = application;
    }
}
