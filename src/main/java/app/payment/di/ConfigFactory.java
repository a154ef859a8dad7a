/*
 * Builds a PaymentConfig from three providers: get() resolves the first as a ResourceHelper and
 * the third as a ResourceLoader, while the second goes through as the Provider object itself.
 * create() and the constructor only store the providers, and newInstance() performs the
 * construction.
 */
package app.payment.di;

import app.async.ResourceLoader;
import javax.inject.Provider;
import dagger.internal.Factory;

import stripe.analytics.ResourceHelper;

public final class ConfigFactory implements Factory {

    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;

    public ConfigFactory(
            Provider firstProvider,
            Provider secondProvider, Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static ConfigFactory create(Provider firstProvider,
                                       Provider secondProvider,
                                       Provider thirdProvider) {
        return new ConfigFactory(firstProvider, secondProvider, thirdProvider);
    }

    /**
     * Each call returns a new PaymentConfig; get() calls it once per request, so nothing is cached
     * here.
     */
    public static PaymentConfig newInstance(ResourceHelper resourceHelper,
                                            Provider provider,
                                            ResourceLoader resourceLoader) {
        return new PaymentConfig(resourceHelper, provider, resourceLoader);
    }

    @Override
    public PaymentConfig get() {
        // The second provider is handed over unresolved
        return newInstance((ResourceHelper) firstProvider.get(), secondProvider, (ResourceLoader) thirdProvider.get());
    }
}
