package app.payment;

import analytics.BindingRegistry;

import coroutines.ResourceLoader;
import data.DataSource;
import di.Factory;
import inject.Provider2;
import settings.PaymentSettings;

import java.util.Locale;

/**
 * Builds a new PaymentPresenter on every get(). It stores providers rather than values, so each
 * dependency is resolved at the moment of the call.
 */
public final class PaymentPresenterProvider implements Factory {
    private final Provider2 appIdProvider;
    private final Provider2 clientIdProvider;
    private final Provider2 configProvider;
    private final Provider2 settingsProvider;
    private final Provider2 dispatcherProvider;
    private final Provider2 localeProvider;

    /**
     * Each provider must supply the type cast for its slot in get(), in this same order.
     */
    public PaymentPresenterProvider(
            Provider2 appIdProvider,
            Provider2 clientIdProvider,
            Provider2 configProvider,
            Provider2 settingsProvider,
            Provider2 dispatcherProvider,
            Provider2 localeProvider) {
        this.appIdProvider = appIdProvider;
        this.clientIdProvider = clientIdProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.localeProvider = localeProvider;
    }

    public static PaymentPresenterProvider create(
            Provider2 appIdProvider,
            Provider2 clientIdProvider,
            Provider2 configProvider,
            Provider2 settingsProvider,
            Provider2 dispatcherProvider,
            Provider2 localeProvider) {
        return new PaymentPresenterProvider(
                appIdProvider, clientIdProvider, configProvider,
                settingsProvider, dispatcherProvider, localeProvider);
    }

    /**
     * Builds the presenter directly from already resolved values, without going through any
     * provider.
     */
    public static PaymentPresenter newInstance(
            DataSource appId,
            DataSource clientId,
            BindingRegistry config,
            PaymentSettings settings,
            ResourceLoader dispatcher,
            Locale locale) {
        return new PaymentPresenter(
                appId, clientId, config, settings, dispatcher, locale);
    }

    /**
     * A provider that yields the wrong type fails with ClassCastException here, not at
     * construction.
     */
    @Override
    public PaymentPresenter get() {
        return newInstance(
                (DataSource) appIdProvider.get(),
                (DataSource) clientIdProvider.get(),
                (BindingRegistry) configProvider.get(),
                (PaymentSettings) settingsProvider.get(),
                (ResourceLoader) dispatcherProvider.get(),
                (Locale) localeProvider.get());
    }
}
