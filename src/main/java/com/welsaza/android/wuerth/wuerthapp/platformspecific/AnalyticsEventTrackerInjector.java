/*
 * Assigns the package-private reporter field of an AnalyticsEventTracker. The factory's get calls
 * it right after construction.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import app.tracking.UiCallback;

public abstract class AnalyticsEventTrackerInjector {

    public static void injectReporter(AnalyticsEventTracker analyticsEventTracker, UiCallback uiCallback) {
        analyticsEventTracker.reporter = uiCallback;
    }
}
