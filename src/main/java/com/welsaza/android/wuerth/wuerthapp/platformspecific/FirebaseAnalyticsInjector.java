/*
 * Stores the given FirebaseAnalytics in the analytics field of the given FirebaseAnalyticsLogger,
 * replacing any earlier value.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class FirebaseAnalyticsInjector {

    public static void injectFirebaseAnalytics(FirebaseAnalyticsLogger firebaseAnalyticsLogger, FirebaseAnalytics firebaseAnalytics) {
        firebaseAnalyticsLogger.analytics = firebaseAnalytics;
    }
}
