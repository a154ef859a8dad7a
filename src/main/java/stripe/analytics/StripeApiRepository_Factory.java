package stripe.analytics;

import android.content.Context;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.StripeApiRepository;

import binding.BindingFactory;
import provider.DataSource;
import prefs.PreferenceStore;
import app.di2.RequestListener;
import inject.Provider2;
import loader.ResourceLoader;

import java.util.Set;

/**
 * Binding for StripeApiRepository. Each of its seven dependencies is supplied by its own provider.
 */
public final class StripeApiRepository_Factory implements BindingFactory<StripeApiRepository> {
    private final Provider2<Context> contextProvider;
    private final Provider2<DataSource> publishableKeyProvider;
    private final Provider2<ResourceLoader> stripeNetworkProvider;
    private final Provider2<Set<String>> productUsageProvider;
    private final Provider2<PaymentAnalyticsRequestFactory> analyticsRequestFactoryProvider;
    private final Provider2<RequestListener> workContextProvider;
    private final Provider2<PreferenceStore> loggerProvider;

    public StripeApiRepository_Factory(Provider2<Context> contextProvider, Provider2<DataSource> publishableKeyProvider, Provider2<ResourceLoader> stripeNetworkProvider, Provider2<Set<String>> productUsageProvider, Provider2<PaymentAnalyticsRequestFactory> analyticsRequestFactoryProvider, Provider2<RequestListener> workContextProvider, Provider2<PreferenceStore> loggerProvider) {
        this.contextProvider = contextProvider;
        this.publishableKeyProvider = publishableKeyProvider;
        this.stripeNetworkProvider = stripeNetworkProvider;
        this.productUsageProvider = productUsageProvider;
        this.analyticsRequestFactoryProvider = analyticsRequestFactoryProvider;
        this.workContextProvider = workContextProvider;
        this.loggerProvider = loggerProvider;
    }

    public static StripeApiRepository_Factory create(Provider2<Context> contextProvider, Provider2<DataSource> publishableKeyProvider, Provider2<ResourceLoader> stripeNetworkProvider, Provider2<Set<String>> productUsageProvider, Provider2<PaymentAnalyticsRequestFactory> analyticsRequestFactoryProvider, Provider2<RequestListener> workContextProvider, Provider2<PreferenceStore> loggerProvider) {
        return new StripeApiRepository_Factory(contextProvider, publishableKeyProvider, stripeNetworkProvider, productUsageProvider, analyticsRequestFactoryProvider, workContextProvider, loggerProvider);
    }

    /**
     * The argument order must match the StripeApiRepository constructor. All seven parameter types
     * differ, so a swapped argument fails to compile rather than slipping through.
     */
    public static StripeApiRepository newInstance(Context context, DataSource dataSource, ResourceLoader resourceLoader, Set<String> productUsage, PaymentAnalyticsRequestFactory factory, RequestListener workContext, PreferenceStore logger) {
        return new StripeApiRepository(context, dataSource, resourceLoader, productUsage, factory, workContext, logger);
    }

    @Override
    public StripeApiRepository get() {
        // Every call asks all seven providers again and returns a new repository. The analytics
        // factory provider is therefore queried once per repository, so whether repositories share
        // one factory is up to that provider.
        return newInstance(contextProvider.get(), publishableKeyProvider.get(), stripeNetworkProvider.get(), productUsageProvider.get(), analyticsRequestFactoryProvider.get(), workContextProvider.get(), loggerProvider.get());
    }
}
