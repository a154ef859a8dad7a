/*
 * Supplies StripeApiRepository instances through Dagger's Factory interface from seven providers.
 * They give a context, a data source, a resource loader, the product usage set, an analytics
 * request factory, a request listener and a preference store. The constructor and create only
 * store the providers, and nothing is read until get is called. Each get reads every provider once
 * and hands the values to newInstance, so no repository is cached here and each call builds a new
 * one.
 */
package stripe.analytics;

import android.content.Context;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.StripeApiRepository;

import dagger.internal.Factory;
import provider.DataSource;
import prefs.PreferenceStore;
import app.di2.RequestListener;
import javax.inject.Provider;
import loader.ResourceLoader;

import java.util.Set;

public final class StripeApiRepository_Factory implements Factory<StripeApiRepository> {
    private final Provider<Context> contextProvider;
    /**
     * Named for a publishable key, but it supplies the DataSource passed as the repository's
     * second argument.
     */
    private final Provider<DataSource> publishableKeyProvider;
    private final Provider<ResourceLoader> stripeNetworkProvider;
    private final Provider<Set<String>> productUsageProvider;
    private final Provider<PaymentAnalyticsRequestFactory> analyticsRequestFactoryProvider;
    /**
     * Supplies the RequestListener passed as the sixth constructor argument.
     */
    private final Provider<RequestListener> workContextProvider;
    /**
     * Supplies the PreferenceStore passed as the last constructor argument.
     */
    private final Provider<PreferenceStore> loggerProvider;

    public StripeApiRepository_Factory(Provider<Context> contextProvider, Provider<DataSource> publishableKeyProvider, Provider<ResourceLoader> stripeNetworkProvider, Provider<Set<String>> productUsageProvider, Provider<PaymentAnalyticsRequestFactory> analyticsRequestFactoryProvider, Provider<RequestListener> workContextProvider, Provider<PreferenceStore> loggerProvider) {
        this.contextProvider = contextProvider;
        this.publishableKeyProvider = publishableKeyProvider;
        this.stripeNetworkProvider = stripeNetworkProvider;
        this.productUsageProvider = productUsageProvider;
        this.analyticsRequestFactoryProvider = analyticsRequestFactoryProvider;
        this.workContextProvider = workContextProvider;
        this.loggerProvider = loggerProvider;
    }

    public static StripeApiRepository_Factory create(Provider<Context> contextProvider, Provider<DataSource> publishableKeyProvider, Provider<ResourceLoader> stripeNetworkProvider, Provider<Set<String>> productUsageProvider, Provider<PaymentAnalyticsRequestFactory> analyticsRequestFactoryProvider, Provider<RequestListener> workContextProvider, Provider<PreferenceStore> loggerProvider) {
        return new StripeApiRepository_Factory(contextProvider, publishableKeyProvider, stripeNetworkProvider, productUsageProvider, analyticsRequestFactoryProvider, workContextProvider, loggerProvider);
    }

    /**
     * The argument order mirrors the repository constructor, so callers that already hold the
     * values can build a repository here without any providers.
     */
    public static StripeApiRepository newInstance(Context context, DataSource dataSource, ResourceLoader resourceLoader, Set<String> productUsage, PaymentAnalyticsRequestFactory factory, RequestListener workContext, PreferenceStore logger) {
        return new StripeApiRepository(context, dataSource, resourceLoader, productUsage, factory, workContext, logger);
    }

    @Override
    public StripeApiRepository get() {
        // The providers are read in field order, so any provider with side effects runs them in
        // that order.
        return newInstance(contextProvider.get(), publishableKeyProvider.get(), stripeNetworkProvider.get(), productUsageProvider.get(), analyticsRequestFactoryProvider.get(), workContextProvider.get(), loggerProvider.get());
    }
}
