/*
 * Wires the payment sheet object graph: builder() takes a Context and a Set, and build() creates
 * one PaymentSheetComponentImpl whose initialize() links all shared providers. From it,
 * getPaymentOptionsComponent() hands out builders for payment-option subcomponents, which build
 * o_2 objects; each o_2 receives a provider of per-form builders and a Link launcher holding a
 * LinkComponentBuilder. linkInteractorProvider is built from a provider of
 * LinkConfigurationSubcomponentBuilder, whose subcomponents derive Link state, accounts and
 * analytics from the parent's providers plus one LinkConfiguration. Every child keeps the parent
 * and reads its provider fields when it is built or called, so each DoubleCheck-wrapped parent
 * provider yields one instance shared by all children.
 */
package payment.sheet.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.stripe.android.link.LinkConfiguration;
import com.stripe.android.paymentsheet.PaymentOptionContract$Args;
import com.stripe.android.paymentsheet.analytics.EventReporter;
import com.stripe.android.paymentsheet.paymentdatacollection.FormArguments;

import java.util.Set;

public abstract class DaggerPaymentSheetComponent {
    /**
     * Each call returns a new, empty builder with no context or set.
     */
    public static PaymentSheetComponent.Builder builder() {
        return new PaymentSheetComponentBuilder();
    }

    /**
     * Builder for per-form components. The parent is fixed at construction, and arguments and
     * callbackHandler are passed to Preconditions.checkBuilderRequirement in build().
     */
    private static final class FormComponentBuilder implements ConverterInstance.Builder {
        private FormArguments arguments;
        private Vd.g_2 callbackHandler;
        private final PaymentSheetComponentImpl component;

        private FormComponentBuilder(PaymentSheetComponentImpl component) {
            this.component = component;
        }

        @Override
        public FormComponentBuilder setArguments(FormArguments formArguments) {
            this.arguments = (FormArguments) dagger.internal.Preconditions.checkNotNull(formArguments);
            return this;
        }

        @Override
        public FormComponentBuilder setCallbackHandler(Vd.g_2 formCallbackHandler) {
            this.callbackHandler = (Vd.g_2) dagger.internal.Preconditions.checkNotNull(formCallbackHandler);
            return this;
        }

        @Override
        public ConverterInstance build() {
            // arguments is checked before callbackHandler, so a builder missing both reports
            // FormArguments.
            dagger.internal.Preconditions.checkBuilderRequirement(this.arguments, FormArguments.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.callbackHandler, Vd.g_2.class);
            return new FormComponentImpl(this.component, this.arguments, this.callbackHandler);
        }
    }

    /**
     * Keeps one form's arguments and callback handler; getFormSpec() combines them with the
     * parent's context, app config and string resources.
     */
    private static final class FormComponentImpl implements ConverterInstance {
        private final FormComponentImpl self;
        private final PaymentSheetComponentImpl component;
        private final FormArguments arguments;
        private final Vd.g_2 callbackHandler;

        private FormComponentImpl(PaymentSheetComponentImpl component, FormArguments arguments, Vd.g_2 callbackHandler) {
            this.self = this;
            this.component = component;
            this.arguments = arguments;
            this.callbackHandler = callbackHandler;
        }

        @Override
        public ya.e_2 getFormSpec() {
            // Each call builds a new ya.e_2; the app config is the parent's cached instance, while
            // the string resources object is rebuilt every time.
            return new ya.e_2(this.component.context, this.arguments, (zb.a_2) this.component.appConfigProvider.get(), createStringResources(), this.callbackHandler);
        }

        private Db.a_2 createStringResources() {
            // A new wrapper on each call around the parent's cached resources and main scheduler.
            return new Db.a_2((Resources) this.component.resourcesProvider.get(), (zd.g_2) this.component.mainSchedulerProvider.get());
        }
    }

    /**
     * build() needs no setters and returns a new LinkComponentImpl on each call, all tied to the
     * same parent.
     */
    private static final class LinkComponentBuilder implements U9.a_2.a_3 {
        private final PaymentSheetComponentImpl component;

        private LinkComponentBuilder(PaymentSheetComponentImpl component) {
            this.component = component;
        }

        @Override
        public U9.a_2 build() {
            return new LinkComponentImpl(this.component);
        }
    }

    private static final class LinkComponentImpl implements U9.a_2 {
        /**
         * The uncached factory is kept beside the cached provider; a() reads only the cached one.
         */
        private javax.inject.Provider linkAccountFactory;
        private javax.inject.Provider linkAccountHolderProvider;
        private final LinkComponentImpl self;
        private final PaymentSheetComponentImpl component;

        private LinkComponentImpl(PaymentSheetComponentImpl component) {
            this.self = this;
            this.component = component;
            initialize();
        }

        /**
         * This account factory takes the same five parent providers as the one in
         * LinkConfigurationSubcomponentImpl. Each instance wraps its own with DoubleCheck.provider rather than
         * reusing a parent field.
         */
        private void initialize() {
            // Parent provider fields are read here, during construction, so a LinkComponentImpl
            // must be built only after the parent's initialize() has run, which holds wherever
            // this file creates one.
            javax.inject.Provider accountFactory = T9.b_2.a(this.component.checkoutPresenterProvider, this.component.analyticsRequestFactoryProvider, this.component.mainSchedulerProvider, this.component.configProvider, this.component.productUsageProvider);
            this.linkAccountFactory = accountFactory;
            this.linkAccountHolderProvider = dagger.internal.DoubleCheck.provider(accountFactory);
        }

        @Override
        public T9.c_2 a() {
            // Each call wraps the same cached T9.e_2 in a new T9.c_2.
            return new T9.c_2((T9.e_2) this.linkAccountHolderProvider.get());
        }
    }

    /**
     * Only configuration is required. It goes through Preconditions.checkNotNull in a() and through Preconditions.checkBuilderRequirement in
     * build().
     */
    private static final class LinkConfigurationSubcomponentBuilder implements U9.b_2.a_2 {
        private LinkConfiguration configuration;
        private final PaymentSheetComponentImpl component;

        private LinkConfigurationSubcomponentBuilder(PaymentSheetComponentImpl component) {
            this.component = component;
        }

        @Override
        public LinkConfigurationSubcomponentBuilder a(LinkConfiguration linkConfiguration) {
            this.configuration = (LinkConfiguration) dagger.internal.Preconditions.checkNotNull(linkConfiguration);
            return this;
        }

        @Override
        public U9.b_2 build() {
            dagger.internal.Preconditions.checkBuilderRequirement(this.configuration, LinkConfiguration.class);
            return new LinkConfigurationSubcomponentImpl(this.component, this.configuration);
        }
    }

    /**
     * Per-configuration Link graph: it holds one LinkConfiguration and caches a Link service,
     * state, account and analytics instance for it, built on the parent's shared providers.
     */
    private static final class LinkConfigurationSubcomponentImpl extends U9.b_2 {
        private javax.inject.Provider linkRepositoryProvider;
        private javax.inject.Provider linkServiceProvider;
        private javax.inject.Provider linkStateProvider;
        private javax.inject.Provider linkAccountFactory;
        private javax.inject.Provider linkAccountProvider;
        private javax.inject.Provider linkAnalyticsProvider;
        private final LinkConfigurationSubcomponentImpl self;
        private final PaymentSheetComponentImpl component;
        private final LinkConfiguration configuration;

        private LinkConfigurationSubcomponentImpl(PaymentSheetComponentImpl component, LinkConfiguration configuration) {
            this.self = this;
            this.component = component;
            this.configuration = configuration;
            initialize(configuration);
        }

        /**
         * Order matters because each factory keeps the providers it is given: linkServiceProvider
         * must be set before linkStateProvider takes it, and the repository, state and account
         * providers before the analytics provider combines them.
         */
        private void initialize(LinkConfiguration configuration) {
            // Despite its name, this provider returns the configuration passed in here on every
            // get().
            this.linkRepositoryProvider = dagger.internal.InstanceFactory.create(configuration);
            javax.inject.Provider wrap = dagger.internal.DoubleCheck.provider(U9.d_2.a(this.component.configProvider, this.component.mainSchedulerProvider));
            this.linkServiceProvider = wrap;
            // The state depends on six inputs, five from the parent and the Link service cached
            // just above; it is cached per subcomponent.
            this.linkStateProvider = dagger.internal.DoubleCheck.provider(W9.b_2.a(this.component.subscriptionHandleProvider, this.component.paymentCardProvider, this.component.stripeApiRepositoryProvider, wrap, this.component.mainSchedulerProvider, this.component.localeProvider));
            javax.inject.Provider accountFactory = T9.b_2.a(this.component.checkoutPresenterProvider, this.component.analyticsRequestFactoryProvider, this.component.mainSchedulerProvider, this.component.configProvider, this.component.productUsageProvider);
            this.linkAccountFactory = accountFactory;
            javax.inject.Provider wrap2 = dagger.internal.DoubleCheck.provider(accountFactory);
            this.linkAccountProvider = wrap2;
            // Analytics combines the configuration, the cached state and the cached account, so
            // all three come from this one subcomponent.
            this.linkAnalyticsProvider = dagger.internal.DoubleCheck.provider(S9.b_2.a(this.linkRepositoryProvider, this.linkStateProvider, wrap2));
        }

        @Override
        public LinkConfiguration a() {
            // Returns the stored configuration, the same object linkRepositoryProvider yields.
            return this.configuration;
        }

        @Override
        public aa.b_2 b() {
            // Builds a new aa.b_2 on each call; the analytics and account are this subcomponent's
            // cached instances, and the config object is the parent's.
            return new aa.b_2(this.configuration, (S9.a_2) this.linkAnalyticsProvider.get(), (T9.e_2) this.linkAccountProvider.get(), (Y8.c_2) this.component.configProvider.get());
        }

        @Override
        public S9.a_2 c() {
            // Returns the same cached instance that b() passes in, so results from b() and c()
            // refer to one analytics object.
            return (S9.a_2) this.linkAnalyticsProvider.get();
        }
    }

    /**
     * application, lifecycleOwner and args each go through Preconditions.checkNotNull in their setters and through
     * Preconditions.checkBuilderRequirement in build(), and the setters can be called in any order.
     */
    private static final class PaymentOptionsSubcomponentBuilder implements CartSummaryBuilder.Builder {
        private Application application;
        private androidx.lifecycle.P_2 lifecycleOwner;
        private PaymentOptionContract$Args args;
        private final PaymentSheetComponentImpl component;

        private PaymentOptionsSubcomponentBuilder(PaymentSheetComponentImpl component) {
            this.component = component;
        }

        @Override
        public CartSummaryBuilder build() {
            // Checks run in order application, lifecycleOwner, args, so only the first missing
            // value is reported.
            dagger.internal.Preconditions.checkBuilderRequirement(this.application, Application.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.lifecycleOwner, androidx.lifecycle.P_2.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.args, PaymentOptionContract$Args.class);
            // The parent is passed by reference; this subcomponent adds only application,
            // lifecycle owner and args.
            return new PaymentOptionsSubcomponentImpl(this.component, this.application, this.lifecycleOwner, this.args);
        }

        @Override
        public PaymentOptionsSubcomponentBuilder setApplication(Application application) {
            this.application = (Application) dagger.internal.Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public PaymentOptionsSubcomponentBuilder setArgs(PaymentOptionContract$Args args) {
            this.args = (PaymentOptionContract$Args) dagger.internal.Preconditions.checkNotNull(args);
            return this;
        }

        @Override
        public PaymentOptionsSubcomponentBuilder setLifecycleOwner(androidx.lifecycle.P_2 lifecycleOwner) {
            this.lifecycleOwner = (androidx.lifecycle.P_2) dagger.internal.Preconditions.checkNotNull(lifecycleOwner);
            return this;
        }
    }

    private static final class PaymentOptionsSubcomponentImpl implements CartSummaryBuilder {
        private final PaymentOptionsSubcomponentImpl self;
        private final PaymentSheetComponentImpl component;
        private final PaymentOptionContract$Args args;
        private final Application application;
        private final androidx.lifecycle.P_2 lifecycleOwner;

        private PaymentOptionsSubcomponentImpl(PaymentSheetComponentImpl component, Application application, androidx.lifecycle.P_2 lifecycleOwner, PaymentOptionContract$Args args) {
            this.self = this;
            this.component = component;
            this.args = args;
            this.application = application;
            this.lifecycleOwner = lifecycleOwner;
        }

        @Override
        public com.stripe.android.paymentsheet.o_2 getPaymentOptions() {
            // Each call builds a new o_2, mixing this subcomponent's args, application and
            // lifecycle owner with the parent's cached data source, event reporter, view-model
            // factory, scheduler, config, app config and Link interactor. The form builder
            // provider is passed uncalled, so form components are built only when requested.
            return new com.stripe.android.paymentsheet.o_2(this.args, (Id.l_2) this.component.dataSourceProvider.get(), (EventReporter) this.component.eventReporterProvider.get(), (Ha.c_2) this.component.viewModelFactoryProvider.get(), (zd.g_2) this.component.mainSchedulerProvider.get(), this.application, (Y8.c_2) this.component.configProvider.get(), (zb.a_2) this.component.appConfigProvider.get(), this.lifecycleOwner, createLinkLauncher(), (R9.b_2) this.component.linkInteractorProvider.get(), this.component.formComponentBuilderProvider);
        }

        private com.stripe.android.paymentsheet.g_2 createLinkLauncher() {
            // A new launcher is made on each call. Its LinkComponentBuilder is constructed
            // directly rather than taken from linkComponentBuilderProvider, yet it points at the
            // same parent. linkInteractorProvider is cached, so the launcher and the o_2 receive
            // the same interactor.
            return new com.stripe.android.paymentsheet.g_2((com.stripe.android.link.c_2) this.component.linkPresenterProvider.get(), (R9.b_2) this.component.linkInteractorProvider.get(), this.lifecycleOwner, new LinkComponentBuilder(this.component));
        }
    }

    private static final class PaymentSheetComponentBuilder implements PaymentSheetComponent.Builder {
        private Context context;
        /**
         * Despite its name, this field holds the Set passed to setSet, not a component reference.
         */
        private Set self;

        @Override
        public PaymentSheetComponentBuilder setContext(Context context) {
            this.context = (Context) dagger.internal.Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public PaymentSheetComponentBuilder setSet(Set set) {
            this.self = (Set) dagger.internal.Preconditions.checkNotNull(set);
            return this;
        }

        @Override
        public PaymentSheetComponent build() {
            // context is checked first, so a builder on which neither setter ran reports Context.
            dagger.internal.Preconditions.checkBuilderRequirement(this.context, Context.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.self, Set.class);
            // New module objects are created on each build(), so separate components do not share
            // module instances.
            return new PaymentSheetComponentImpl(new PaymentSheetModule(), new b9.d_2(), new b9.a_2(), this.context, this.self);
        }
    }

    private static final class PaymentSheetComponentImpl implements PaymentSheetComponent {
        private javax.inject.Provider appConfigProvider;
        private javax.inject.Provider checkoutPresenterProvider;
        private final Context context;
        private javax.inject.Provider contextProvider;
        private javax.inject.Provider configProvider;
        private javax.inject.Provider dataSourceProvider;
        private javax.inject.Provider moduleProvider;
        private javax.inject.Provider holidayServiceProvider;
        private javax.inject.Provider preferenceProvider;
        private javax.inject.Provider setProvider;
        private javax.inject.Provider linkComponentBuilderProvider;
        private javax.inject.Provider linkFactory;
        private javax.inject.Provider linkConfigSubcomponentBuilderProvider;
        private javax.inject.Provider linkInteractorProvider;
        private javax.inject.Provider linkPresenterProvider;
        private javax.inject.Provider resourcesProvider;
        private final PaymentSheetComponentImpl self;
        private javax.inject.Provider mainSchedulerProvider;
        private javax.inject.Provider paymentCardProvider;
        private javax.inject.Provider formComponentBuilderProvider;
        private javax.inject.Provider subscriptionHandleProvider;
        private javax.inject.Provider productUsageProvider;
        private javax.inject.Provider eventReporterProvider;
        private javax.inject.Provider analyticsRequestFactoryProvider;
        private javax.inject.Provider stripeApiRepositoryProvider;
        private javax.inject.Provider viewModelFactoryProvider;
        private javax.inject.Provider localeProvider;

        /**
         * Stores the context as a plain field because FormComponentImpl reads component.context
         * directly; all provider wiring happens in initialize().
         */
        private PaymentSheetComponentImpl(PaymentSheetModule paymentSheetModule, b9.d_2 schedulerModule, b9.a_2 localeModule, Context context, Set set) {
            this.self = this;
            this.context = context;
            initialize(paymentSheetModule, schedulerModule, localeModule, context, set);
        }

        /**
         * Order follows the dependencies: contextProvider and mainSchedulerProvider come first
         * because most factories take them, configProvider precedes checkoutPresenterProvider,
         * preferenceProvider precedes subscriptionHandleProvider, and setProvider precedes the
         * analytics request factory, which must exist before the event reporter and repository
         * take it.
         */
        private void initialize(PaymentSheetModule paymentSheetModule, b9.d_2 schedulerModule, b9.a_2 localeModule, Context context, Set set) {
            this.contextProvider = dagger.internal.InstanceFactory.create(context);
            // Cached, so every consumer in this graph and in every child shares one main scheduler
            // object.
            javax.inject.Provider wrap = dagger.internal.DoubleCheck.provider(b9.f_2.a(schedulerModule));
            this.mainSchedulerProvider = wrap;
            this.dataSourceProvider = dagger.internal.DoubleCheck.provider(DataSourceFactory.create(this.contextProvider, wrap));
            this.moduleProvider = dagger.internal.DoubleCheck.provider(PaymentSheetModuleFactory.create(paymentSheetModule));
            javax.inject.Provider wrap4 = dagger.internal.DoubleCheck.provider(HolidayService.create());
            this.holidayServiceProvider = wrap4;
            this.configProvider = dagger.internal.DoubleCheck.provider(b9.c_2.a(localeModule, wrap4));
            // Not wrapped in DoubleCheck here; each consumer holds this factory directly, and no
            // caching is added for it.
            this.checkoutPresenterProvider = f9.f_2.a(this.configProvider, this.mainSchedulerProvider);
            // Uncached provider, shared by the subscription handle, the view-model factory and, at
            // the end, paymentCardProvider.
            javax.inject.Provider preference = PreferenceFactory.create(this.contextProvider);
            this.preferenceProvider = preference;
            this.subscriptionHandleProvider = SubscriptionHandleFactory.create(preference);
            this.setProvider = dagger.internal.InstanceFactory.create(set);
            // setProvider is cast to dagger.internal.Factory only here, while the other factories take it as
            // javax.inject.Provider.
            this.analyticsRequestFactoryProvider = ia.i_2.a(this.contextProvider, this.subscriptionHandleProvider, (dagger.internal.Factory) this.setProvider);
            javax.inject.Provider wrap8 = dagger.internal.DoubleCheck.provider(ProductUsageFactory.create());
            this.productUsageProvider = wrap8;
            this.eventReporterProvider = dagger.internal.DoubleCheck.provider(com.stripe.android.paymentsheet.analytics.b_2.a(this.moduleProvider, this.checkoutPresenterProvider, this.analyticsRequestFactoryProvider, wrap8, this.mainSchedulerProvider));
            // The repository takes seven providers and is not wrapped in DoubleCheck; the
            // view-model factory and linkFactory both hold this same provider object.
            javax.inject.Provider repository = ia.j_2.a(this.contextProvider, this.subscriptionHandleProvider, this.mainSchedulerProvider, this.setProvider, this.analyticsRequestFactoryProvider, this.checkoutPresenterProvider, this.configProvider);
            this.stripeApiRepositoryProvider = repository;
            this.viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(Ha.b_2.a(repository, this.preferenceProvider, this.configProvider, this.mainSchedulerProvider, this.setProvider));
            // Cached resources feed appConfigProvider here and the string resources that
            // FormComponentImpl builds.
            javax.inject.Provider wrap10 = dagger.internal.DoubleCheck.provider(Ab.b_2.a(this.contextProvider));
            this.resourcesProvider = wrap10;
            this.appConfigProvider = dagger.internal.DoubleCheck.provider(Ab.c_2.a(wrap10));
            // Each get() returns a new LinkComponentBuilder bound to this component; the provider
            // itself is handed to the Link presenter factory.
            this.linkComponentBuilderProvider = new javax.inject.Provider() {
                @Override
                public U9.a_2.a_3 get() {
                    return new LinkComponentBuilder(self);
                }
            };
            javax.inject.Provider wrap11 = R9.a_2.a(this.stripeApiRepositoryProvider);
            this.linkFactory = wrap11;
            this.linkPresenterProvider = dagger.internal.DoubleCheck.provider(R9.d_2.a(this.linkComponentBuilderProvider, (R9.a_2) wrap11));
            this.linkConfigSubcomponentBuilderProvider = new javax.inject.Provider() {
                @Override
                public U9.b_2.a_2 get() {
                    return new LinkConfigurationSubcomponentBuilder(self);
                }
            };
            // The cached interactor receives the config-subcomponent builder provider rather than
            // a built subcomponent, so no LinkConfigurationSubcomponentImpl is created during
            // initialize().
            this.linkInteractorProvider = dagger.internal.DoubleCheck.provider(R9.c_2.a(this.linkConfigSubcomponentBuilderProvider));
            this.formComponentBuilderProvider = new javax.inject.Provider() {
                @Override
                public ConverterInstance.Builder get() {
                    return new FormComponentBuilder(self);
                }
            };
            // paymentCardProvider and localeProvider are assigned last; in this file they are read
            // only by LinkConfigurationSubcomponentImpl, which is built after this method returns.
            this.paymentCardProvider = PaymentCardFactory.create(this.preferenceProvider);
            this.localeProvider = dagger.internal.DoubleCheck.provider(b9.b_2.a(localeModule));
        }

        @Override
        public CartSummaryBuilder.Builder getPaymentOptionsComponent() {
            // Returns a new builder on each call; all of them share this component.
            return new PaymentOptionsSubcomponentBuilder(this.self);
        }
    }
}
