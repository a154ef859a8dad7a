/*
 * Refreshes Countly remote configuration and copies the fetched values into PreferenceCache.
 * refresh() returns at once unless the privacy store reports the "countly" consent as accepted and
 * the shared Countly instance is initialized. The update completes asynchronously through
 * applyRemoteConfig, which writes the values only when no error string is reported.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import app.support.PreferenceCache;

import com.torlera.core.services.PrivacySettingsStore;
import com.torlera.core.services.Refreshable;

import ly.count.android.sdk.Countly;

public class CountlyRemoteConfigUpdater implements Refreshable {
    private final PrivacySettingsStore featureFlags;
    private final String remoteConfigKey = "COUNTLY_REMOTE_CONFIG";

    public CountlyRemoteConfigUpdater(PrivacySettingsStore featureFlags) {
        this.featureFlags = featureFlags;
    }

    @Override
    public void refresh() {
        if (!this.featureFlags.isAccepted("countly"))
            return;

        if (Countly.sharedInstance().isInitialized()) {
            Countly.sharedInstance().remoteConfig().update(this::applyRemoteConfig);
        }
    }

    // a null error means the update succeeded
    private void applyRemoteConfig(String error) {
        if (error == null) {
            PreferenceCache.setValues(Countly.sharedInstance().remoteConfig().getAllValues());
        }
    }
}
