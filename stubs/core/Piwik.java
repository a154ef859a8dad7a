// Stand-in for Piwik of the Piwik PRO Android SDK (pro.piwik.sdk, not served): the application-wide
// instance that builds trackers.
package core;

import android.content.Context;

public class Piwik {

    private static Piwik instance;

    private final Context context;

    private Piwik(Context context) {
        this.context = context;
    }

    public static synchronized Piwik getInstance(Context context) {
        if (instance == null) {
            instance = new Piwik(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public Visitor newTracker(TrackerConfig config) {
        return new Visitor(this, config);
    }
}
