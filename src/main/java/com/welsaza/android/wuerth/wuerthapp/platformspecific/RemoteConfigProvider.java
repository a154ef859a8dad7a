/*
 * Configures Firebase Remote Config with a 43200-second (12 × 3600, twelve-hour) minimum fetch
 * interval and the given defaults. It then fetches and activates remote values only when the
 * privacy store reports consent for "firebase_remote_config". Settings and defaults are applied
 * even without consent, so the local defaults still take effect. flush reruns track with the
 * values from ValueCache. RemoteConfigProviderFactory fills the featureToggles field after
 * construction.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.torlera.core.services.AnalyticsService;
import com.torlera.core.services.PrivacySettingsStore;

import app.support.ValueCache;

import java.util.Map;

public class RemoteConfigProvider implements AnalyticsService {

    private final String remoteConfigKey = "FIREBASE_REMOTE_CONFIG";
    private final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    PrivacySettingsStore featureToggles;

    @Override
    public void track(Map remoteConfigDefaults) {
        // Remote config settings
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(43200L)
                .build();

        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(remoteConfigDefaults);

        if (!featureToggles.isAccepted("firebase_remote_config")) {
            return;
        }

        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this::onFetchComplete);
    }

    @Override
    public void flush() {
        track(ValueCache.getCache());
    }

    private void onFetchComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            return;
        }
    }
}
