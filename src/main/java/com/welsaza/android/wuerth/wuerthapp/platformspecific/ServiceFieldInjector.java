/*
 * Sets the featureToggles field of a RemoteConfigProvider to the given PrivacySettingsStore after
 * construction.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import com.torlera.core.services.PrivacySettingsStore;

public abstract class ServiceFieldInjector {
    public static void injectService(final RemoteConfigProvider instance, final PrivacySettingsStore featureToggles) {
        instance.featureToggles = featureToggles;
    }
}
