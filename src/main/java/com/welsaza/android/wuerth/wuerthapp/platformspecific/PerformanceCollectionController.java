/*
 * Switches Firebase Performance data collection on or off to match each boolean result it
 * receives.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import com.google.firebase.perf.FirebasePerformance;

import app.tracking.BooleanCallback;

public class PerformanceCollectionController implements BooleanCallback {
    @Override
    public void onResult(boolean enabled) {
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(enabled);
    }
}
