/*
 * Builds PaymentAnalyticsRequestFactory instances through Dagger's Factory interface from three
 * providers: the context, a data source and the product usage set. The constructor and create only
 * store the providers, and nothing is read until get is called. Each get reads every provider once
 * and passes the values through newInstance, so nothing is cached here and every call yields a new
 * factory.
 */
package stripe.analytics;

import android.content.Context;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import dagger.internal.Factory;
import provider.DataSource;

import javax.inject.Provider;

import java.util.Set;

public final class PaymentAnalyticsRequestFactory_Factory implements Factory<PaymentAnalyticsRequestFactory> {
    private final Provider<Context> contextProvider;
    private final Provider<DataSource> publishableKeyProvider;
    private final Provider<Set<String>> productUsageProvider;

    public PaymentAnalyticsRequestFactory_Factory(Provider<Context> contextProvider, Provider<DataSource> publishableKeyProvider, Provider<Set<String>> productUsageProvider) {
        this.contextProvider = contextProvider;
        this.publishableKeyProvider = publishableKeyProvider;
        this.productUsageProvider = productUsageProvider;
    }
    
    public static PaymentAnalyticsRequestFactory_Factory create(Provider<Context> contextProvider, Provider<DataSource> publishableKeyProvider, Provider<Set<String>> productUsageProvider) {
        return new PaymentAnalyticsRequestFactory_Factory(contextProvider, publishableKeyProvider, productUsageProvider);
    }

    public static PaymentAnalyticsRequestFactory newInstance(Context context, DataSource dataSource, Set<String> productUsage) {
        return new PaymentAnalyticsRequestFactory(context, dataSource, productUsage);
    }

    @Override
    public PaymentAnalyticsRequestFactory get() {
        // The providers are read in constructor-argument order: context, then data source, then
        // product usage.
        return newInstance(contextProvider.get(), publishableKeyProvider.get(), productUsageProvider.get());
    }
}
