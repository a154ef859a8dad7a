/*
 * Builds a second payment-launcher object graph from five inputs. Here the ResourceLoar values
 * come from scoped scheduler bindings of a SchedulerModule, and the PaymentAnalyticsRequestFactory
 * is constructed inside from the Context and inputs instead of being supplied. The builder
 * validates its inputs, and the component wires its providers once in initialize. inject() passes
 * the factory and a provider of view-model subcomponent builders to a static call. Each
 * subcomponent assembles a new PaymentLauncherViewModel per createViewModel call from the
 * component's shared scoped bindings and freshly built helpers.
 */
package payment.launcher;

import android.content.Context;

import app.di.factories.Presenter;
import app.di.factories.PresenterFactory;
import app.di.factories.PresenterProviderFactory;
import app.di.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import app.di2.AnalyticsConfig;
import app.di2.CheckoutPresenterFactory;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel;
import di.provider.ConfigFactory;
import di.provider.IoSchedulerFactory;
import di.provider.LocaleModule;
import di.provider.MainSchedulerFactory;
import di.provider.SchedulerModule;
import javax.inject.Provider;
import stripe.analytics.PaymentAnalyticsRequestFactory_Factory;
import stripe.analytics.StripeApiRepository_Factory;

import java.util.Map;
import java.util.Set;

public abstract class PaymentLauncherLegacyComponentFactory {
    public static LegacyPaymentLauncherComponent.Builder builder() {
        return new LegacyPaymentLauncherComponentBuilder();
    }

    /**
     * Keeps inputs in nullable fields so build() can detect a setter that was never called. A
     * repeated setter call keeps the last value.
     */
    private static final class LegacyPaymentLauncherComponentBuilder implements LegacyPaymentLauncherComponent.Builder {
        private data.DataSource ioContext;

        private Set productUsage;

        private Context context;

        /**
         * A DataSource despite the name. It becomes the component's productUsageSet field and the
         * value wrapped by ioContextProvider.
         */
        private data.DataSource productUsageSet;

        private Boolean enabled;

        private LegacyPaymentLauncherComponentBuilder() {
        }

        @Override
        public LegacyPaymentLauncherComponent.Builder setContext(Context context) {
            this.context = (Context) Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public LegacyPaymentLauncherComponent.Builder setEnabled(boolean isEnabled) {
            // Boolean.valueOf never returns null, so the check only marks the flag as set.
            this.enabled = (Boolean) Preconditions.checkNotNull(Boolean.valueOf(isEnabled));
            return this;
        }

        @Override
        public LegacyPaymentLauncherComponent.Builder setProductUsage(Set productUsage) {
            this.productUsage = (Set) Preconditions.checkNotNull(productUsage);
            return this;
        }

        @Override
        public LegacyPaymentLauncherComponent.Builder setProductUsageSet(data.DataSource productUsageSet) {
            this.productUsageSet = (data.DataSource) Preconditions.checkNotNull(productUsageSet);
            return this;
        }

        @Override
        public LegacyPaymentLauncherComponent.Builder setIoContext(data.DataSource ioContext) {
            this.ioContext = (data.DataSource) Preconditions.checkNotNull(ioContext);
            return this;
        }

        @Override
        public LegacyPaymentLauncherComponent build() {
            // Throws IllegalStateException for the first unset input, in this order. The two
            // DataSource inputs share a type, so the message alone does not say which of them is
            // missing.
            Preconditions.checkBuilderRequirement(this.context, Context.class);
            Preconditions.checkBuilderRequirement(this.enabled, Boolean.class);
            Preconditions.checkBuilderRequirement(this.productUsageSet, data.DataSource.class);
            Preconditions.checkBuilderRequirement(this.ioContext, data.DataSource.class);
            Preconditions.checkBuilderRequirement(this.productUsage, Set.class);
            // A new AppModule, SchedulerModule and LocaleModule are made for each component. The
            // two DataSource inputs are passed as productUsageSet first, then ioContext.
            return new LegacyPaymentLauncherComponentImpl(new AppModule(), new SchedulerModule(), new LocaleModule(), this.context, this.enabled, this.productUsageSet, this.ioContext, this.productUsage);
        }
    }

    private static final class LegacyPaymentLauncherComponentImpl implements LegacyPaymentLauncherComponent {
        private final Context context;

        /**
         * Holds the builder's productUsageSet DataSource. ioContextProvider wraps the same object.
         */
        private final data.DataSource productUsageSet;

        /**
         * Holds the Set given to setProductUsage. productUsageProvider wraps the same object.
         */
        private final Set productUsageSetHolder;

        private final AppModule dependencies;

        /**
         * Scoped ConfigFactory binding; its value is cast to PreferenceStore wherever it is read.
         */
        private Provider requestOptionsProvider;

        private Provider enabledProvider;

        /**
         * Scoped MainSchedulerFactory binding; its value is cast to ResourceLoar.
         */
        private Provider stripeApiProvider;

        /**
         * Wraps the builder's productUsageSet DataSource, not its ioContext;
         * paymentAnalyticsProvider wraps the ioContext.
         */
        private Provider ioContextProvider;

        private Provider analyticsParamsProvider;

        private Provider productUsageProvider;

        private Provider authenticatorProvider;

        private Provider paymentRelayerProvider;

        /**
         * Scoped AnalyticsModule binding. createViewModel casts its value to Presenter.
         */
        private Provider launcherInjectorProvider;

        private Provider paymentAnalyticsProvider;

        private Provider fraudDetectionProvider;

        private Provider clientSecretProvider;

        private Provider viewModelFactoryProvider;

        private Provider apiRepositoryProvider;

        /**
         * Scoped IoSchedulerFactory binding. createViewModel casts its value to ResourceLoar.
         */
        private Provider paymentAuthenticatorProvider;

        /**
         * Holds the FendeMexCheckoutGuideBottomSheet binding, whose value reaches the view model
         * as a Map.
         */
        private Provider paymentBrowserProvider;

        private Provider contextProvider;

        /**
         * Unscoped provider of subcomponent builders, handed to the static call in injectLauncher.
         */
        private Provider inflatedInjector;

        private final LegacyPaymentLauncherComponentImpl self = this;

        static Provider getViewModelFactoryProvider(LegacyPaymentLauncherComponentImpl legacyPaymentLauncherComponentImpl) {
            return legacyPaymentLauncherComponentImpl.viewModelFactoryProvider;
        }

        static LegacyPaymentLauncherComponentImpl getSelf(LegacyPaymentLauncherComponentImpl legacyPaymentLauncherComponentImpl) {
            return legacyPaymentLauncherComponentImpl.self;
        }

        static Provider getLauncherInjectorProvider(LegacyPaymentLauncherComponentImpl legacyPaymentLauncherComponentImpl) {
            return legacyPaymentLauncherComponentImpl.launcherInjectorProvider;
        }

        static Provider getPaymentRelayerProvider(LegacyPaymentLauncherComponentImpl legacyPaymentLauncherComponentImpl) {
            return legacyPaymentLauncherComponentImpl.paymentRelayerProvider;
        }

        static Provider getPaymentBrowserProvider(LegacyPaymentLauncherComponentImpl legacyPaymentLauncherComponentImpl) {
            return legacyPaymentLauncherComponentImpl.paymentBrowserProvider;
        }

        static Provider getPaymentAuthenticatorProvider(LegacyPaymentLauncherComponentImpl legacyPaymentLauncherComponentImpl) {
            return legacyPaymentLauncherComponentImpl.paymentAuthenticatorProvider;
        }

        /**
         * Yields the wrapped productUsageSet DataSource, the logger's first input.
         */
        static Provider getIoContextProvider(LegacyPaymentLauncherComponentImpl legacyPaymentLauncherComponentImpl) {
            return legacyPaymentLauncherComponentImpl.ioContextProvider;
        }

        static Provider getApiRepositoryProvider(LegacyPaymentLauncherComponentImpl legacyPaymentLauncherComponentImpl) {
            return legacyPaymentLauncherComponentImpl.apiRepositoryProvider;
        }

        /**
         * Yields the wrapped builder ioContext, the logger's second input.
         */
        static Provider getPaymentAnalyticsProvider(LegacyPaymentLauncherComponentImpl legacyPaymentLauncherComponentImpl) {
            return legacyPaymentLauncherComponentImpl.paymentAnalyticsProvider;
        }

        static AnalyticsConfig getAnalyticsConfig(LegacyPaymentLauncherComponentImpl legacyPaymentLauncherComponentImpl) {
            return legacyPaymentLauncherComponentImpl.createAnalyticsConfig();
        }

        static boolean isContextAvailable(LegacyPaymentLauncherComponentImpl legacyPaymentLauncherComponentImpl) {
            return legacyPaymentLauncherComponentImpl.isContextAvailable();
        }

        /**
         * Builds a new PaymentAnalyticsRequestFactory on every call.
         */
        static PaymentAnalyticsRequestFactory getPaymentAnalyticsRequestFactory(LegacyPaymentLauncherComponentImpl legacyPaymentLauncherComponentImpl) {
            return legacyPaymentLauncherComponentImpl.createPaymentAnalyticsRequestFactory();
        }

        static com.stripe.android.networking.a_2 getApiAnalyticsRequest(LegacyPaymentLauncherComponentImpl legacyPaymentLauncherComponentImpl) {
            return legacyPaymentLauncherComponentImpl.createApiAnalyticsRequest();
        }

        /**
         * The config object is new on each call, but both arguments come from scoped providers.
         * Every config therefore shares one PreferenceStore and one main-scheduler value.
         */
        private AnalyticsConfig createAnalyticsConfig() {
            return new AnalyticsConfig((storage.PreferenceStore) this.requestOptionsProvider.get(), (resources.ResourceLoar) this.stripeApiProvider.get());
        }

        /**
         * Assigns every provider field in dependency order. Each create call captures the provider
         * objects it is given at that moment, so a line moved above the assignments it reads would
         * receive null. The builder provider is first because it reads the component only when
         * get() runs.
         */
        private void initialize(AppModule dependencies, SchedulerModule schedulerModule, LocaleModule localeModule, Context context, Boolean isEnabled, data.DataSource productUsageSet, data.DataSource iOContext, Set productUsageSetHolder) {
            // Hands out a fresh view-model subcomponent builder bound to this component.
            this.inflatedInjector = new Provider() {
                @Override
                public final ViewModelSubcomponent.Builder get() {
                    return new LegacyViewModelSubcomponentBuilder(LegacyPaymentLauncherComponentImpl.getSelf(LegacyPaymentLauncherComponentImpl.this));
                }
            };
            // Both scheduler bindings come from the one SchedulerModule made in build(). Each is
            // scoped, so the same value is returned for the component's lifetime.
            this.stripeApiProvider = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
            this.enabledProvider = InstanceFactory.ofNonNull(isEnabled);
            this.requestOptionsProvider = DoubleCheck.provider(ConfigFactory.create(localeModule, this.enabledProvider));
            this.contextProvider = InstanceFactory.ofNonNull(context);
            this.paymentAuthenticatorProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulerModule));
            // Holds the FendeMexCheckoutGuideBottomSheet binding. createViewModel casts its value
            // to Map.
            this.paymentBrowserProvider = DoubleCheck.provider(FendeMexCheckoutGuideBottomSheet.create(dependencies));
            this.ioContextProvider = InstanceFactory.ofNonNull(productUsageSet);
            this.productUsageProvider = InstanceFactory.ofNonNull(productUsageSetHolder);
            // Not wrapped in DoubleCheck. The relayer and repository factories read the request
            // factory through this provider.
            this.analyticsParamsProvider = PaymentAnalyticsRequestFactory_Factory.create(this.contextProvider, this.ioContextProvider, this.productUsageProvider);
            AuthenticatorModule authenticatorModule = AuthenticatorModule.create(dependencies, this.contextProvider);
            this.authenticatorProvider = authenticatorModule;
            // Scoped BindingRegistry source. Its third and fourth inputs are the main and IO
            // scheduler bindings, where the other component passes builder inputs.
            this.paymentRelayerProvider = DoubleCheck.provider(AuthenticatorFactory.create(dependencies, this.contextProvider, this.enabledProvider, this.stripeApiProvider, this.paymentAuthenticatorProvider, this.paymentBrowserProvider, this.analyticsParamsProvider, this.ioContextProvider, this.productUsageProvider, authenticatorModule));
            // Scoped, and stored under a name unrelated to its content. createViewModel reads it
            // through getLauncherInjectorProvider and casts it to Presenter.
            this.launcherInjectorProvider = DoubleCheck.provider(AnalyticsModule.create(dependencies, this.contextProvider));
            this.paymentAnalyticsProvider = InstanceFactory.ofNonNull(iOContext);
            // Unscoped checkout factory made from the PreferenceStore and main-scheduler bindings.
            // The repository factory on the next lines receives it as the local.
            CheckoutPresenterFactory checkoutPresenterFactory = CheckoutPresenterFactory.create(this.requestOptionsProvider, this.stripeApiProvider);
            this.fraudDetectionProvider = checkoutPresenterFactory;
            StripeApiRepository_Factory repositoryFactory = StripeApiRepository_Factory.create(this.contextProvider, this.ioContextProvider, this.stripeApiProvider, this.productUsageProvider, this.analyticsParamsProvider, checkoutPresenterFactory, this.requestOptionsProvider);
            this.clientSecretProvider = repositoryFactory;
            // Both presenter bindings are scoped. View models receive them only through
            // DoubleCheck.lazy, so they are created on first use.
            this.viewModelFactoryProvider = DoubleCheck.provider(PresenterFactory.create(this.contextProvider, this.ioContextProvider, repositoryFactory, this.requestOptionsProvider, this.stripeApiProvider));
            this.apiRepositoryProvider = DoubleCheck.provider(PresenterProviderFactory.create(this.contextProvider, this.ioContextProvider, this.clientSecretProvider, this.requestOptionsProvider, this.stripeApiProvider));
        }

        private PaymentLauncherViewModel.b_2 injectLauncher(PaymentLauncherViewModel.b_2 factory) {
            // Passes the factory and inflatedInjector to a static call, and returns the same
            // factory.
            com.stripe.android.payments.paymentlauncher.a_2.a(factory, this.inflatedInjector);
            return factory;
        }

        /**
         * Delegates to the AppModule created in build(), with the stored Context.
         */
        private boolean isContextAvailable() {
            return this.dependencies.isAvailable(this.context);
        }

        /**
         * Builds a new PaymentAnalyticsRequestFactory on every call from the Context, the
         * productUsageSet DataSource and the Set. createApiAnalyticsRequest and each view model
         * therefore get separate instances.
         */
        private PaymentAnalyticsRequestFactory createPaymentAnalyticsRequestFactory() {
            return new PaymentAnalyticsRequestFactory(this.context, this.productUsageSet, this.productUsageSetHolder);
        }

        private com.stripe.android.networking.a_2 createApiAnalyticsRequest() {
            // Passes the productUsageSet DataSource as the second argument and the main-scheduler
            // value as the third. A new request factory and config are built per call, and both
            // share the scoped PreferenceStore.
            return new com.stripe.android.networking.a_2(this.context, this.productUsageSet, (resources.ResourceLoar) this.stripeApiProvider.get(), this.productUsageSetHolder, createPaymentAnalyticsRequestFactory(), createAnalyticsConfig(), (storage.PreferenceStore) this.requestOptionsProvider.get());
        }

        /**
         * Stores the three inputs that the create methods read, then wires the providers.
         */
        private LegacyPaymentLauncherComponentImpl(AppModule dependencies, SchedulerModule schedulerModule, LocaleModule localeModule, Context context, Boolean isEnabled, data.DataSource productUsageSet, data.DataSource iOContext, Set productUsageSetHolder) {
            this.context = context;
            this.productUsageSet = productUsageSet;
            this.productUsageSetHolder = productUsageSetHolder;
            this.dependencies = dependencies;
            initialize(dependencies, schedulerModule, localeModule, context, isEnabled, productUsageSet, iOContext, productUsageSetHolder);
        }

        @Override
        public void inject(PaymentLauncherViewModel.b_2 factory) {
            injectLauncher(factory);
        }
    }

    /**
     * Holds the flag and lifecycle owner given to its builder, plus the parent component whose
     * scoped bindings createViewModel reuses.
     */
    private static final class LegacyViewModelSubcomponent implements ViewModelSubcomponent {
        private final LegacyPaymentLauncherComponentImpl componentImpl;

        private final Boolean isEnabled;

        private final androidx.lifecycle.P_2 lifecycleOwner;

        private Provider fraudDetectionLogger;

        private final LegacyViewModelSubcomponent self = this;

        private void initializeLogger(Boolean isEnabled, androidx.lifecycle.P_2 lifecycleOwner) {
            // Built once per subcomponent from the wrapped productUsageSet DataSource and the
            // wrapped builder ioContext. The same logger provider goes to every view model it
            // creates.
            this.fraudDetectionLogger = com.stripe.android.core.networking.d_2.a(LegacyPaymentLauncherComponentImpl.getIoContextProvider(this.componentImpl), LegacyPaymentLauncherComponentImpl.getPaymentAnalyticsProvider(this.componentImpl));
        }

        private LegacyViewModelSubcomponent(LegacyPaymentLauncherComponentImpl componentImpl, Boolean isEnabled, androidx.lifecycle.P_2 lifecycleOwner) {
            this.componentImpl = componentImpl;
            this.isEnabled = isEnabled;
            this.lifecycleOwner = lifecycleOwner;
            initializeLogger(isEnabled, lifecycleOwner);
        }

        @Override
        public PaymentLauncherViewModel createViewModel() {
            // Each call builds a new view model. The Presenter comes from launcherInjectorProvider
            // and the Map from paymentBrowserProvider. The ResourceLoar argument is the scoped
            // IO-scheduler value. The request factory is built fresh here, so the view model and
            // its request object hold different factory instances. Both presenter bindings are
            // passed lazily.
            return new PaymentLauncherViewModel(this.isEnabled, LegacyPaymentLauncherComponentImpl.getApiAnalyticsRequest(this.componentImpl), (binding.BindingRegistry) LegacyPaymentLauncherComponentImpl.getPaymentRelayerProvider(this.componentImpl).get(), (Presenter) LegacyPaymentLauncherComponentImpl.getLauncherInjectorProvider(this.componentImpl).get(), this.fraudDetectionLogger, (Map) LegacyPaymentLauncherComponentImpl.getPaymentBrowserProvider(this.componentImpl).get(), DoubleCheck.lazy(LegacyPaymentLauncherComponentImpl.getViewModelFactoryProvider(this.componentImpl)), DoubleCheck.lazy(LegacyPaymentLauncherComponentImpl.getApiRepositoryProvider(this.componentImpl)), LegacyPaymentLauncherComponentImpl.getAnalyticsConfig(this.componentImpl), LegacyPaymentLauncherComponentImpl.getPaymentAnalyticsRequestFactory(this.componentImpl), (resources.ResourceLoar) LegacyPaymentLauncherComponentImpl.getPaymentAuthenticatorProvider(this.componentImpl).get(), this.lifecycleOwner, LegacyPaymentLauncherComponentImpl.isContextAvailable(this.componentImpl));
        }
    }

    /**
     * Bound to the component whose inflatedInjector created it. Both setters must be called before
     * build().
     */
    private static final class LegacyViewModelSubcomponentBuilder implements ViewModelSubcomponent.Builder {
        private final LegacyPaymentLauncherComponentImpl componentImpl;

        private Boolean enabled;

        private androidx.lifecycle.P_2 lifecycleOwner;

        private LegacyViewModelSubcomponentBuilder(LegacyPaymentLauncherComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }

        @Override
        public LegacyViewModelSubcomponentBuilder setEnabled(boolean isEnabled) {
            this.enabled = (Boolean) Preconditions.checkNotNull(Boolean.valueOf(isEnabled));
            return this;
        }

        @Override
        public LegacyViewModelSubcomponentBuilder setLifecycleOwner(androidx.lifecycle.P_2 lifecycleOwner) {
            this.lifecycleOwner = (androidx.lifecycle.P_2) Preconditions.checkNotNull(lifecycleOwner);
            return this;
        }

        @Override
        public ViewModelSubcomponent build() {
            // Throws IllegalStateException if either setter was never called; enabled is checked
            // first.
            Preconditions.checkBuilderRequirement(this.enabled, Boolean.class);
            Preconditions.checkBuilderRequirement(this.lifecycleOwner, androidx.lifecycle.P_2.class);
            return new LegacyViewModelSubcomponent(this.componentImpl, this.enabled, this.lifecycleOwner);
        }
    }
}
