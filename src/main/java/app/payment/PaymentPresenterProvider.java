/*
 * A Dagger Factory that builds a PaymentPresenter from six injected dependencies. It holds one
 * Provider per dependency. Each get() call pulls one value from every provider, casts it to the
 * type newInstance expects and builds a new presenter, so no presenter is cached here.
 */
package app.payment;

import analytics.BindingRegistry;

import coroutines.ResourceLoader;
import data.DataSource;
import dagger.internal.Factory;
import javax.inject.Provider;
import settings.PaymentSettings;

import java.util.Locale;

public final class PaymentPresenterProvider implements Factory {
    private final Provider appIdProvider;
    private final Provider clientIdProvider;
    private final Provider configProvider;
    private final Provider settingsProvider;
    private final Provider dispatcherProvider;
    private final Provider localeProvider;

    /**
     * The providers are stored in the same order that get() reads them. That order has to match
     * the parameter order of newInstance and of the PaymentPresenter constructor.
     */
    public PaymentPresenterProvider(
            Provider appIdProvider,
            Provider clientIdProvider,
            Provider configProvider,
            Provider settingsProvider,
            Provider dispatcherProvider,
            Provider localeProvider) {
        this.appIdProvider = appIdProvider;
        this.clientIdProvider = clientIdProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.localeProvider = localeProvider;
    }

    /**
     * A static factory method that only forwards to the constructor. It keeps the arguments in the
     * same order.
     */
    public static PaymentPresenterProvider create(
            Provider appIdProvider,
            Provider clientIdProvider,
            Provider configProvider,
            Provider settingsProvider,
            Provider dispatcherProvider,
            Provider localeProvider) {
        return new PaymentPresenterProvider(
                appIdProvider, clientIdProvider, configProvider,
                settingsProvider, dispatcherProvider, localeProvider);
    }

    /**
     * Builds the presenter straight from resolved values. Tests can call it directly and skip the
     * providers.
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

    @Override
    public PaymentPresenter get() {
        // The casts are unchecked at compile time. A provider that returns a different type fails
        // here with a ClassCastException when get() is called.
        return newInstance(
                (DataSource) appIdProvider.get(),
                (DataSource) clientIdProvider.get(),
                (BindingRegistry) configProvider.get(),
                (PaymentSettings) settingsProvider.get(),
                (ResourceLoader) dispatcherProvider.get(),
                (Locale) localeProvider.get());
    }
}
