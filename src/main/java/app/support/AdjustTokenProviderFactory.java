package app.support;

import com.torlera.core.services.ConfigService;
import com.torlera.core.services.PrivacySettingsStore;

import app.tracking.AppInfo;

import javax.inject.Provider;

/**
 * Builds a new AdjustTokenProvider on every get(), resolving all three dependencies at that moment
 * rather than caching them.
 */
public final class AdjustTokenProviderFactory implements app.di.internal.Provider2 {
    private final Provider sessionProvider;
    private final Provider configProvider;
    private final Provider featureProvider;

    public AdjustTokenProviderFactory(
            final Provider sessionProvider,
            final Provider configProvider,
            final Provider featureProvider) {
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.featureProvider = featureProvider;
    }

    public static AdjustTokenProviderFactory of(
            final Provider sessionProvider,
            final Provider configProvider,
            final Provider featureProvider) {
        return new AdjustTokenProviderFactory(
                sessionProvider, configProvider, featureProvider);
    }

    /**
     * Static so a provider can be built without a factory instance.
     */
    public static AdjustTokenProvider createService(
            final AppInfo appInfo,
            final ConfigService configStore,
            final PrivacySettingsStore featureToggles) {
        return new AdjustTokenProvider(appInfo, configStore, featureToggles);
    }

    /**
     * The providers must supply session, config and privacy settings in that order. A provider
     * bound to another type fails with ClassCastException here.
     */
    @Override
    public AdjustTokenProvider get() {
        return createService(
                (AppInfo) sessionProvider.get(),
                (ConfigService) configProvider.get(),
                (PrivacySettingsStore) featureProvider.get());
    }
}
