/*
 * Builds AdjustTokenProvider instances for dependency injection from three javax.inject providers.
 * of and the constructor only store the providers, and none of them is called until get. Each call
 * to get asks every provider for its value and passes the three to createService, so each call
 * builds a new AdjustTokenProvider.
 */
package app.support;

import com.torlera.core.services.ConfigService;
import com.torlera.core.services.PrivacySettingsStore;

import app.tracking.AppInfo;

import javax.inject.Provider;

public final class AdjustTokenProviderFactory implements app.di.internal.Provider2 {
    private final Provider appInfoProvider;
    private final Provider configProvider;
    private final Provider privacySettingsProvider;

    public AdjustTokenProviderFactory(
            final Provider appInfoProvider,
            final Provider configProvider,
            final Provider privacySettingsProvider) {
        this.appInfoProvider = appInfoProvider;
        this.configProvider = configProvider;
        this.privacySettingsProvider = privacySettingsProvider;
    }

    /**
     * Same as calling the constructor; the providers are stored unchanged.
     */
    public static AdjustTokenProviderFactory of(
            final Provider appInfoProvider,
            final Provider configProvider,
            final Provider privacySettingsProvider) {
        return new AdjustTokenProviderFactory(
                appInfoProvider, configProvider, privacySettingsProvider);
    }

    /**
     * Static, so a provider can be built straight from the three dependencies without a factory
     * instance.
     */
    public static AdjustTokenProvider createService(
            final AppInfo appInfo,
            final ConfigService configStore,
            final PrivacySettingsStore privacySettings) {
        return new AdjustTokenProvider(appInfo, configStore, privacySettings);
    }

    /**
     * The providers must supply app info, config and privacy settings in that order. A provider
     * bound to another type fails with ClassCastException here.
     */
    @Override
    public AdjustTokenProvider get() {
        return createService(
                (AppInfo) appInfoProvider.get(),
                (ConfigService) configProvider.get(),
                (PrivacySettingsStore) privacySettingsProvider.get());
    }
}
