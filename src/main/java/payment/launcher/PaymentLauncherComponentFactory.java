/*
 * Builds the object graph behind PaymentLauncherComponent. builder() returns a builder that
 * null-checks each input; its build() verifies that all eight were set and constructs the
 * component. The constructor copies a few inputs into fields, then wires every Provider once in
 * initialize, so scoped bindings are created at most once per component and shared by every
 * consumer. inject() passes the factory and a provider of view-model subcomponent builders to a
 * static call. Each subcomponent reads the component's providers and fields through static
 * accessors and assembles a new PaymentLauncherViewModel on each createViewModel call.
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
import di.provider.LocaleModule;
import javax.inject.Provider;
import stripe.analytics.StripeApiRepository_Factory;

import java.util.Map;
import java.util.Set;

public abstract class PaymentLauncherComponentFactory {
    /**
     * Each call returns a new builder with nothing set, so build() throws until every setter has
     * been called on that builder.
     */
    public static PaymentLauncherComponent.PaymentLauncherComponentBuilderContract builder() {
        return new PaymentLauncherComponentImpl.PaymentLauncherComponentBuilder();
    }

    /**
     * Owns the object graph. Providers wrapped by DoubleCheck.provider are this
     * component's scoped bindings. InstanceFactory ones wrap builder inputs. authenticatorModule,
     * checkoutPresenterFactory and repositoryFactory are stored unwrapped.
     */
    private static final class PaymentLauncherComponentImpl implements PaymentLauncherComponent {
        private final Context context;

        /**
         * Holds the builder's ioContext value. productUsageProvider wraps this same object, and
         * createApiAnalyticsRequest passes it as its second argument.
         */
        private final data.DataSource analyticsParams;

        /**
         * Holds the builder's requestOptionsProvider argument, not its stripeAccountProvider,
         * because of the parameter order in the constructor call made by build(). It is also the
         * second input of every AnalyticsConfig.
         */
        private final resources.ResourceLoar publishableKeyHolder;

        private final Set productUsageSet;

        private final PaymentAnalyticsRequestFactory analyticsRequestFactory;

        /**
         * Holds the builder's stripeAccountProvider argument. getRequestOptionsProvider passes it
         * unchanged to each view model.
         */
        private final resources.ResourceLoar requestOptionsProvider;

        /**
         * Kept after construction so that isContextAvailable can delegate to the same AppModule
         * that initialize used.
         */
        private final AppModule dependencies;

        private Provider enabledProvider;

        private Provider stripeAccountIdProvider;

        private Provider ioContextProvider;

        private Provider analyticsRequestFactoryProvider;

        private Provider productUsageProvider;

        private Provider productUsageSetProvider;

        private Provider authenticatorProvider;

        private Provider paymentRelayerProvider;

        private Provider launcherInjectorProvider;

        private Provider paymentAnalyticsProvider;

        private Provider fraudDetectionProvider;

        private Provider clientSecretProvider;

        private Provider paymentHandlerProvider;

        private Provider viewModelFactoryProvider;

        private Provider stripeApiRepositoryProvider;

        private Provider paymentBrowserProvider;

        private Provider contextProvider;

        private Provider publishableKeyProvider;

        private final PaymentLauncherComponentImpl self = this;

        /**
         * Returns the factory instance given to the builder. Every view model receives this one
         * object.
         */
        static PaymentAnalyticsRequestFactory getAnalyticsRequestFactory(PaymentLauncherComponentImpl paymentLauncherComponentImpl) {
            return paymentLauncherComponentImpl.analyticsRequestFactory;
        }

        /**
         * Yields viewModelFactoryProvider, the PresenterFactory binding. createViewModel unwraps
         * it with DoubleCheck.lazy.
         */
        static Provider getPaymentAuthenticatorProvider(PaymentLauncherComponentImpl paymentLauncherComponentImpl) {
            return paymentLauncherComponentImpl.viewModelFactoryProvider;
        }

        static PaymentLauncherComponentImpl getSelf(PaymentLauncherComponentImpl paymentLauncherComponentImpl) {
            return paymentLauncherComponentImpl.self;
        }

        /**
         * Yields paymentAnalyticsProvider, the scoped AnalyticsModule binding, which
         * createViewModel casts to Presenter.
         */
        static Provider getPaymentBrowserProvider(PaymentLauncherComponentImpl paymentLauncherComponentImpl) {
            return paymentLauncherComponentImpl.paymentAnalyticsProvider;
        }

        /**
         * Yields the same scoped provider that getPaymentRelayer reads, so the component and all
         * its view models share one BindingRegistry.
         */
        static Provider getPaymentRelayerProvider(PaymentLauncherComponentImpl paymentLauncherComponentImpl) {
            return paymentLauncherComponentImpl.paymentRelayerProvider;
        }

        /**
         * Yields ioContextProvider, the FendeMexCheckoutGuideBottomSheet binding, whose value
         * createViewModel casts to Map.
         */
        static Provider getLauncherInjectorProvider(PaymentLauncherComponentImpl paymentLauncherComponentImpl) {
            return paymentLauncherComponentImpl.ioContextProvider;
        }

        /**
         * Yields productUsageProvider, which wraps the builder's ioContext. The subcomponent's
         * logger is built from it.
         */
        static Provider getPaymentAnalyticsProvider(PaymentLauncherComponentImpl paymentLauncherComponentImpl) {
            return paymentLauncherComponentImpl.productUsageProvider;
        }

        /**
         * Yields stripeApiRepositoryProvider, the scoped PresenterProviderFactory binding.
         * createViewModel passes it on through DoubleCheck.lazy.
         */
        static Provider getFraudDetectionProvider(PaymentLauncherComponentImpl paymentLauncherComponentImpl) {
            return paymentLauncherComponentImpl.stripeApiRepositoryProvider;
        }

        /**
         * Yields fraudDetectionProvider, which wraps the builder's uiContext. It is the logger's
         * second input.
         */
        static Provider getClientSecretProvider(PaymentLauncherComponentImpl paymentLauncherComponentImpl) {
            return paymentLauncherComponentImpl.fraudDetectionProvider;
        }

        static resources.ResourceLoar getRequestOptionsProvider(PaymentLauncherComponentImpl paymentLauncherComponentImpl) {
            return paymentLauncherComponentImpl.requestOptionsProvider;
        }

        /**
         * Builds a new AnalyticsConfig on every call, through createAnalyticsConfig.
         */
        static AnalyticsConfig getApiRepository(PaymentLauncherComponentImpl paymentLauncherComponentImpl) {
            return paymentLauncherComponentImpl.createAnalyticsConfig();
        }

        static boolean isContextAvailable(PaymentLauncherComponentImpl paymentLauncherComponentImpl) {
            return paymentLauncherComponentImpl.isContextAvailable();
        }

        /**
         * Builds a new request object on every call, through createApiAnalyticsRequest.
         */
        static com.stripe.android.networking.a_2 getApiAnalyticsRequest(PaymentLauncherComponentImpl paymentLauncherComponentImpl) {
            return paymentLauncherComponentImpl.createApiAnalyticsRequest();
        }

        /**
         * Keeps inputs in nullable fields so build() can tell a setter that was never called from
         * one that was. Calling a setter twice keeps the last value.
         */
        private static final class PaymentLauncherComponentBuilder implements PaymentLauncherComponentBuilderContract {
            private resources.ResourceLoar stripeAccountProvider;

            private resources.ResourceLoar requestOptionsProvider;

            private Context context;

            private PaymentAnalyticsRequestFactory analyticsRequestFactory;

            private Set productUsage;

            /**
             * Boxed so that an unset flag stays null and fails build(), while false still counts
             * as set.
             */
            private Boolean enabled;

            private data.DataSource ioContext;

            private data.DataSource uiContext;

            private PaymentLauncherComponentBuilder() {
            }

            @Override
            public PaymentLauncherComponentBuilderContract setContext(Context context) {
                // Preconditions.checkNotNull throws NullPointerException right here, so a null
                // input fails at the setter rather than in build().
                this.context = (Context) Preconditions.checkNotNull(context);
                return this;
            }

            @Override
            public PaymentLauncherComponentBuilderContract setAnalyticsRequestFactory(PaymentAnalyticsRequestFactory paymentAnalyticsRequestFactory) {
                this.analyticsRequestFactory = (PaymentAnalyticsRequestFactory) Preconditions.checkNotNull(paymentAnalyticsRequestFactory);
                return this;
            }

            @Override
            public PaymentLauncherComponentBuilderContract setEnabled(boolean isEnabled) {
                // Boolean.valueOf never returns null, so this check always passes. The call only
                // marks the flag as set.
                this.enabled = (Boolean) Preconditions.checkNotNull(Boolean.valueOf(isEnabled));
                return this;
            }

            @Override
            public PaymentLauncherComponentBuilderContract setRequestOptionsProvider(resources.ResourceLoar requestOptionsProvider) {
                this.requestOptionsProvider = (resources.ResourceLoar) Preconditions.checkNotNull(requestOptionsProvider);
                return this;
            }

            @Override
            public PaymentLauncherComponentBuilderContract setProductUsage(Set productUsage) {
                this.productUsage = (Set) Preconditions.checkNotNull(productUsage);
                return this;
            }

            @Override
            public PaymentLauncherComponentBuilderContract setIoContext(data.DataSource ioContext) {
                this.ioContext = (data.DataSource) Preconditions.checkNotNull(ioContext);
                return this;
            }

            @Override
            public PaymentLauncherComponentBuilderContract setUiContext(data.DataSource uiContext) {
                this.uiContext = (data.DataSource) Preconditions.checkNotNull(uiContext);
                return this;
            }

            @Override
            public PaymentLauncherComponentBuilderContract setStripeAccountProvider(resources.ResourceLoar stripeAccountProvider) {
                this.stripeAccountProvider = (resources.ResourceLoar) Preconditions.checkNotNull(stripeAccountProvider);
                return this;
            }

            @Override
            public PaymentLauncherComponent build() {
                // Each check throws IllegalStateException naming the missing type, and the checks
                // run in this order, so the first unset input is the one reported. The two
                // ResourceLoar inputs share one type, as do the two DataSource inputs, so the
                // message alone does not say which of a pair is missing.
                Preconditions.checkBuilderRequirement(this.context, Context.class);
                Preconditions.checkBuilderRequirement(this.enabled, Boolean.class);
                Preconditions.checkBuilderRequirement(this.requestOptionsProvider, resources.ResourceLoar.class);
                Preconditions.checkBuilderRequirement(this.stripeAccountProvider, resources.ResourceLoar.class);
                Preconditions.checkBuilderRequirement(this.analyticsRequestFactory, PaymentAnalyticsRequestFactory.class);
                Preconditions.checkBuilderRequirement(this.ioContext, data.DataSource.class);
                Preconditions.checkBuilderRequirement(this.uiContext, data.DataSource.class);
                Preconditions.checkBuilderRequirement(this.productUsage, Set.class);
                // Argument order decides the wiring. requestOptionsProvider arrives as the
                // component's publishableKeyHolder, and stripeAccountProvider arrives as its
                // requestOptionsProvider. A new AppModule and LocaleModule are created for each
                // component.
                return new PaymentLauncherComponentImpl(new AppModule(), new LocaleModule(), this.context, this.enabled, this.requestOptionsProvider, this.stripeAccountProvider, this.analyticsRequestFactory, this.ioContext, this.uiContext, this.productUsage);
            }
        }

        /**
         * The config object is new on each call. Its PreferenceStore comes from the scoped
         * ConfigFactory binding, so every config this component makes holds the same store.
         */
        private AnalyticsConfig createAnalyticsConfig() {
            return new AnalyticsConfig((storage.PreferenceStore) this.paymentBrowserProvider.get(), this.publishableKeyHolder);
        }

        /**
         * Assigns every provider field. Order matters: each create call receives the current value
         * of the provider fields it is given, so moving a line above an assignment it depends on
         * would pass null. Instance bindings come first, then the factory bindings that consume
         * them.
         */
        private void initialize(AppModule dependencies, LocaleModule localeModule, Context context, Boolean isEnabled, resources.ResourceLoar publishableKeyHolder, resources.ResourceLoar requestOptionsProvider, PaymentAnalyticsRequestFactory analyticsRequestFactory, data.DataSource iOContext, data.DataSource uiContext, Set productUsageSet) {
            this.contextProvider = InstanceFactory.ofNonNull(context);
            this.enabledProvider = InstanceFactory.ofNonNull(isEnabled);
            this.publishableKeyProvider = InstanceFactory.ofNonNull(publishableKeyHolder);
            this.stripeAccountIdProvider = InstanceFactory.ofNonNull(requestOptionsProvider);
            // This field holds the FendeMexCheckoutGuideBottomSheet binding, not the builder's
            // ioContext. That value goes into productUsageProvider below.
            this.ioContextProvider = DoubleCheck.provider(FendeMexCheckoutGuideBottomSheet.create(dependencies));
            this.analyticsRequestFactoryProvider = InstanceFactory.ofNonNull(analyticsRequestFactory);
            this.productUsageProvider = InstanceFactory.ofNonNull(iOContext);
            this.productUsageSetProvider = InstanceFactory.ofNonNull(productUsageSet);
            // Not wrapped in DoubleCheck, unlike the relayer on the next line that consumes it.
            // The local is passed on directly, and the field keeps the same object.
            AuthenticatorModule authenticatorModule = AuthenticatorModule.create(dependencies, this.contextProvider);
            this.authenticatorProvider = authenticatorModule;
            // Scoped, so the BindingRegistry is created on the first get() and then reused by
            // getPaymentRelayer and by every createViewModel call. Each of the ten arguments must
            // already be assigned above.
            this.paymentRelayerProvider = DoubleCheck.provider(AuthenticatorFactory.create(dependencies, this.contextProvider, this.enabledProvider, this.publishableKeyProvider, this.stripeAccountIdProvider, this.ioContextProvider, this.analyticsRequestFactoryProvider, this.productUsageProvider, this.productUsageSetProvider, authenticatorModule));
            // Hands out a fresh view-model subcomponent builder bound to this component.
            this.launcherInjectorProvider = new Provider() {
                @Override
                public final ViewModelSubcomponent.Builder get() {
                    // Not scoped, so each get() yields a new subcomponent builder. getSelf returns
                    // this same component, so every subcomponent shares its scoped bindings.
                    return new PaymentLauncherViewModelSubcomponentBuilder(PaymentLauncherComponentImpl.getSelf(PaymentLauncherComponentImpl.this));
                }
            };
            // The scoped PreferenceStore binding, made from the LocaleModule and the enabled flag.
            // The two create methods and both presenter factories below all read it.
            this.paymentBrowserProvider = DoubleCheck.provider(ConfigFactory.create(localeModule, this.enabledProvider));
            this.paymentAnalyticsProvider = DoubleCheck.provider(AnalyticsModule.create(dependencies, this.contextProvider));
            // Wraps the builder's uiContext. The field name does not describe its content;
            // getClientSecretProvider returns this provider.
            this.fraudDetectionProvider = InstanceFactory.ofNonNull(uiContext);
            CheckoutPresenterFactory checkoutPresenterFactory = CheckoutPresenterFactory.create(this.paymentBrowserProvider, this.publishableKeyProvider);
            this.clientSecretProvider = checkoutPresenterFactory;
            // The repository factory is unscoped and is also stored in paymentHandlerProvider.
            // PresenterFactory receives it through the local, and PresenterProviderFactory through
            // that field; both are the same object.
            StripeApiRepository_Factory repositoryFactory = StripeApiRepository_Factory.create(this.contextProvider, this.productUsageProvider, this.publishableKeyProvider, this.productUsageSetProvider, this.analyticsRequestFactoryProvider, checkoutPresenterFactory, this.paymentBrowserProvider);
            this.paymentHandlerProvider = repositoryFactory;
            // Both presenter bindings are scoped and take the same five inputs. View models
            // receive them only through DoubleCheck.lazy, so building a view model does not create
            // them.
            this.viewModelFactoryProvider = DoubleCheck.provider(PresenterFactory.create(this.contextProvider, this.productUsageProvider, repositoryFactory, this.paymentBrowserProvider, this.publishableKeyProvider));
            this.stripeApiRepositoryProvider = DoubleCheck.provider(PresenterProviderFactory.create(this.contextProvider, this.productUsageProvider, this.paymentHandlerProvider, this.paymentBrowserProvider, this.publishableKeyProvider));
        }

        /**
         * Passes the factory and the unscoped subcomponent-builder provider to a static call, then
         * returns the same factory; inject ignores the return value.
         */
        private PaymentLauncherViewModel.b_2 injectLauncher(PaymentLauncherViewModel.b_2 factory) {
            com.stripe.android.payments.paymentlauncher.a_2.a(factory, this.launcherInjectorProvider);
            return factory;
        }

        /**
         * The result comes from the AppModule created in build(), applied to the stored Context.
         */
        private boolean isContextAvailable() {
            return this.dependencies.isAvailable(this.context);
        }

        /**
         * Creates a new request object on every call from the stored inputs, a new AnalyticsConfig
         * and the scoped PreferenceStore. createAnalyticsConfig reads the same scoped store, so
         * two of the arguments end up holding one shared instance.
         */
        private com.stripe.android.networking.a_2 createApiAnalyticsRequest() {
            return new com.stripe.android.networking.a_2(this.context, this.analyticsParams, this.publishableKeyHolder, this.productUsageSet, this.analyticsRequestFactory, createAnalyticsConfig(), (storage.PreferenceStore) this.paymentBrowserProvider.get());
        }

        /**
         * Stores the plain inputs that the create methods read, then wires the providers.
         * analyticsParams takes iOContext, and productUsageSet takes the Set.
         */
        private PaymentLauncherComponentImpl(AppModule dependencies, LocaleModule localeModule, Context context, Boolean isEnabled, resources.ResourceLoar publishableKeyHolder, resources.ResourceLoar requestOptionsProvider, PaymentAnalyticsRequestFactory analyticsRequestFactory, data.DataSource iOContext, data.DataSource uiContext, Set productUsageSet) {
            this.context = context;
            this.analyticsParams = iOContext;
            this.publishableKeyHolder = publishableKeyHolder;
            this.productUsageSet = productUsageSet;
            this.analyticsRequestFactory = analyticsRequestFactory;
            this.requestOptionsProvider = requestOptionsProvider;
            this.dependencies = dependencies;
            initialize(dependencies, localeModule, context, isEnabled, publishableKeyHolder, requestOptionsProvider, analyticsRequestFactory, iOContext, uiContext, productUsageSet);
        }

        @Override
        public void inject(PaymentLauncherViewModel.b_2 factory) {
            injectLauncher(factory);
        }

        @Override
        public binding.BindingRegistry getPaymentRelayer() {
            // Repeated calls return the same object, because the provider is a DoubleCheck.
            return (binding.BindingRegistry) this.paymentRelayerProvider.get();
        }
    }

    /**
     * Holds the enabled flag and lifecycle owner given to its own builder, plus the parent
     * component. createViewModel combines these with the parent's bindings.
     */
    private static final class PaymentLauncherViewModelSubcomponent implements ViewModelSubcomponent {
        private final PaymentLauncherComponentImpl componentImpl;

        /**
         * Set through the subcomponent builder, separately from the flag given to the component's
         * builder.
         */
        private final Boolean isEnabled;

        private final androidx.lifecycle.P_2 lifecycleOwner;

        private Provider fraudDetectionLogger;

        private final PaymentLauncherViewModelSubcomponent self = this;

        private void initializeLogger(Boolean isEnabled, androidx.lifecycle.P_2 lifecycleOwner) {
            // Built once per subcomponent from the parent's productUsageProvider, which wraps the
            // builder's ioContext, and fraudDetectionProvider, which wraps its uiContext. Every
            // view model this subcomponent creates gets the same logger provider.
            this.fraudDetectionLogger = com.stripe.android.core.networking.d_2.a(PaymentLauncherComponentImpl.getPaymentAnalyticsProvider(this.componentImpl), PaymentLauncherComponentImpl.getClientSecretProvider(this.componentImpl));
        }

        private PaymentLauncherViewModelSubcomponent(PaymentLauncherComponentImpl componentImpl, Boolean isEnabled, androidx.lifecycle.P_2 lifecycleOwner) {
            this.componentImpl = componentImpl;
            this.isEnabled = isEnabled;
            this.lifecycleOwner = lifecycleOwner;
            initializeLogger(isEnabled, lifecycleOwner);
        }

        @Override
        public PaymentLauncherViewModel createViewModel() {
            // Each call builds a new view model. The BindingRegistry, Presenter and Map are the
            // parent's scoped instances, while the request object and AnalyticsConfig are new.
            // Both presenter bindings arrive through DoubleCheck.lazy, so they are created only
            // when first read. isContextAvailable is evaluated once, at this call.
            return new PaymentLauncherViewModel(this.isEnabled, PaymentLauncherComponentImpl.getApiAnalyticsRequest(this.componentImpl), (binding.BindingRegistry) PaymentLauncherComponentImpl.getPaymentRelayerProvider(this.componentImpl).get(), (Presenter) PaymentLauncherComponentImpl.getPaymentBrowserProvider(this.componentImpl).get(), this.fraudDetectionLogger, (Map) PaymentLauncherComponentImpl.getLauncherInjectorProvider(this.componentImpl).get(), DoubleCheck.lazy(PaymentLauncherComponentImpl.getPaymentAuthenticatorProvider(this.componentImpl)), DoubleCheck.lazy(PaymentLauncherComponentImpl.getFraudDetectionProvider(this.componentImpl)), PaymentLauncherComponentImpl.getApiRepository(this.componentImpl), PaymentLauncherComponentImpl.getAnalyticsRequestFactory(this.componentImpl), PaymentLauncherComponentImpl.getRequestOptionsProvider(this.componentImpl), this.lifecycleOwner, PaymentLauncherComponentImpl.isContextAvailable(this.componentImpl));
        }
    }

    /**
     * Bound to the component that created it. build() requires both setters to have been called
     * first.
     */
    private static final class PaymentLauncherViewModelSubcomponentBuilder implements ViewModelSubcomponent.Builder {
        private final PaymentLauncherComponentImpl componentImpl;

        private Boolean enabled;

        private androidx.lifecycle.P_2 lifecycleOwner;

        private PaymentLauncherViewModelSubcomponentBuilder(PaymentLauncherComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }

        @Override
        public PaymentLauncherViewModelSubcomponentBuilder setEnabled(boolean isEnabled) {
            this.enabled = (Boolean) Preconditions.checkNotNull(Boolean.valueOf(isEnabled));
            return this;
        }

        @Override
        public PaymentLauncherViewModelSubcomponentBuilder setLifecycleOwner(androidx.lifecycle.P_2 lifecycleOwner) {
            this.lifecycleOwner = (androidx.lifecycle.P_2) Preconditions.checkNotNull(lifecycleOwner);
            return this;
        }

        @Override
        public ViewModelSubcomponent build() {
            // Throws IllegalStateException if setEnabled, then setLifecycleOwner, was never
            // called; enabled is checked first.
            Preconditions.checkBuilderRequirement(this.enabled, Boolean.class);
            Preconditions.checkBuilderRequirement(this.lifecycleOwner, androidx.lifecycle.P_2.class);
            return new PaymentLauncherViewModelSubcomponent(this.componentImpl, this.enabled, this.lifecycleOwner);
        }
    }
}
