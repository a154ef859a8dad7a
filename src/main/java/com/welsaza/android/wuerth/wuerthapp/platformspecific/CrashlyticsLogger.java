/*
 * Routes UiCallback calls to the shared FirebaseCrashlytics instance: setEnabled toggles crash
 * collection, showError stores its message as the Crashlytics user id (null becomes an empty
 * string), and showMessage appends the message to the Crashlytics log.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import app.tracking.UiCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashlyticsLogger implements UiCallback {
    @Override
    public void setEnabled(final boolean enabled) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled);
    }

    @Override
    public void showError(String message) {
        FirebaseCrashlytics.getInstance().setUserId(message != null ? message : "");
    }

    @Override
    public void showMessage(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }
}
