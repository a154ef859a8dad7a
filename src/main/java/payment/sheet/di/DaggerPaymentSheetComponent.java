package payment.sheet.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.stripe.android.link.LinkConfiguration;
import com.stripe.android.paymentsheet.PaymentOptionContract$Args;
import com.stripe.android.paymentsheet.analytics.EventReporter;
import com.stripe.android.paymentsheet.paymentdatacollection.FormArguments;

import java.util.Set;

/**
 * builder() returns a new PaymentSheetComponentBuilder on each call.
 */
public abstract class DaggerPaymentSheetComponent {
    public static PaymentSheetComponent.Builder builder() {
        return new PaymentSheetComponentBuilder();
    }

    /**
     * Builder for per-form components. The parent is fixed at construction, and arguments and
     * callbackHandler are passed to jc.h_2.a in build().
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
            this.arguments = (FormArguments) jc.h_2.b(formArguments);
            return this;
        }

        @Override
        public FormComponentBuilder setCallbackHandler(Vd.g_2 formCallbackHandler) {
            this.callbackHandler = (Vd.g_2) jc.h_2.b(formCallbackHandler);
            return this;
        }

        @Override
        public ConverterInstance build() {
            jc.h_2.a(this.arguments, FormArguments.class);
            jc.h_2.a(this.callbackHandler, Vd.g_2.class);
            return new FormComponentImpl(this.component, this.arguments, this.callbackHandler);
        }
    }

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

        /**
         * Builds a new ya.e_2 on each call, with a new string resources object from
         * createStringResources().
         */
        @Override
        public ya.e_2 getFormSpec() {
            return new ya.e_2(this.component.context, this.arguments, (zb.a_2) this.component.appConfigProvider.get(), createStringResources(), this.callbackHandler);
        }

        private Db.a_2 createStringResources() {
            return new Db.a_2((Resources) this.component.resourcesProvider.get(), (zd.g_2) this.component.mainSchedulerProvider.get());
        }
    }

    /**
     * Takes no inputs. Each build() creates a LinkComponentImpl with its own account provider.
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
        private ud.a_2 linkAccountFactory;
        private ud.a_2 linkAccountHolderProvider;
        private final LinkComponentImpl self;
        private final PaymentSheetComponentImpl component;

        private LinkComponentImpl(PaymentSheetComponentImpl component) {
            this.self = this;
            this.component = component;
            initialize();
        }

        /**
         * This account factory takes the same five parent providers as the one in
         * LinkConfigurationSubcomponentImpl. Each instance wraps its own with jc.d_2.d rather than
         * reusing a parent field.
         */
        private void initialize() {
            ud.a_2 accountFactory = T9.b_2.a(this.component.checkoutPresenterProvider, this.component.analyticsRequestFactoryProvider, this.component.mainSchedulerProvider, this.component.configProvider, this.component.productUsageProvider);
            this.linkAccountFactory = accountFactory;
            // linkAccountFactory keeps the unwrapped factory, while a() reads only
            // linkAccountHolderProvider.
            this.linkAccountHolderProvider = jc.d_2.d(accountFactory);
        }

        @Override
        public T9.c_2 a() {
            return new T9.c_2((T9.e_2) this.linkAccountHolderProvider.get());
        }
    }

    /**
     * Only configuration is required. It goes through jc.h_2.b in a() and through jc.h_2.a in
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
            this.configuration = (LinkConfiguration) jc.h_2.b(linkConfiguration);
            return this;
        }

        @Override
        public U9.b_2 build() {
            jc.h_2.a(this.configuration, LinkConfiguration.class);
            return new LinkConfigurationSubcomponentImpl(this.component, this.configuration);
        }
    }

    private static final class LinkConfigurationSubcomponentImpl extends U9.b_2 {
        private ud.a_2 linkRepositoryProvider;
        private ud.a_2 linkServiceProvider;
        private ud.a_2 linkStateProvider;
        private ud.a_2 linkAccountFactory;
        private ud.a_2 linkAccountProvider;
        private ud.a_2 linkAnalyticsProvider;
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
         * Order matters here. linkServiceProvider feeds linkStateProvider, and
         * linkRepositoryProvider, linkStateProvider and linkAccountProvider must all be set before
         * linkAnalyticsProvider is built.
         */
        private void initialize(LinkConfiguration configuration) {
            // Supplies only the LinkConfiguration given to this subcomponent.
            this.linkRepositoryProvider = jc.f_2.a(configuration);
            ud.a_2 wrap = jc.d_2.d(U9.d_2.a(this.component.configProvider, this.component.mainSchedulerProvider));
            this.linkServiceProvider = wrap;
            this.linkStateProvider = jc.d_2.d(W9.b_2.a(this.component.subscriptionHandleProvider, this.component.paymentCardProvider, this.component.stripeApiRepositoryProvider, wrap, this.component.mainSchedulerProvider, this.component.localeProvider));
            ud.a_2 accountFactory = T9.b_2.a(this.component.checkoutPresenterProvider, this.component.analyticsRequestFactoryProvider, this.component.mainSchedulerProvider, this.component.configProvider, this.component.productUsageProvider);
            this.linkAccountFactory = accountFactory;
            ud.a_2 wrap2 = jc.d_2.d(accountFactory);
            this.linkAccountProvider = wrap2;
            this.linkAnalyticsProvider = jc.d_2.d(S9.b_2.a(this.linkRepositoryProvider, this.linkStateProvider, wrap2));
        }

        @Override
        public LinkConfiguration a() {
            return this.configuration;
        }

        @Override
        public aa.b_2 b() {
            // Builds a new object per call from the configuration, the analytics and account
            // providers, and the parent's config provider.
            return new aa.b_2(this.configuration, (S9.a_2) this.linkAnalyticsProvider.get(), (T9.e_2) this.linkAccountProvider.get(), (Y8.c_2) this.component.configProvider.get());
        }

        @Override
        public S9.a_2 c() {
            // Returns from the same provider that b() uses for analytics.
            return (S9.a_2) this.linkAnalyticsProvider.get();
        }
    }

    /**
     * application, lifecycleOwner and args each go through jc.h_2.b in their setters and through
     * jc.h_2.a in build(), and the setters can be called in any order.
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
            jc.h_2.a(this.application, Application.class);
            jc.h_2.a(this.lifecycleOwner, androidx.lifecycle.P_2.class);
            jc.h_2.a(this.args, PaymentOptionContract$Args.class);
            return new PaymentOptionsSubcomponentImpl(this.component, this.application, this.lifecycleOwner, this.args);
        }

        @Override
        public PaymentOptionsSubcomponentBuilder setApplication(Application application) {
            this.application = (Application) jc.h_2.b(application);
            return this;
        }

        @Override
        public PaymentOptionsSubcomponentBuilder setArgs(PaymentOptionContract$Args args) {
            this.args = (PaymentOptionContract$Args) jc.h_2.b(args);
            return this;
        }

        @Override
        public PaymentOptionsSubcomponentBuilder setLifecycleOwner(androidx.lifecycle.P_2 lifecycleOwner) {
            this.lifecycleOwner = (androidx.lifecycle.P_2) jc.h_2.b(lifecycleOwner);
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
            // Each call builds a new options object and a new link launcher.
            // linkInteractorProvider is read twice, here and in createLinkLauncher(). The form
            // builder provider is passed unresolved.
            return new com.stripe.android.paymentsheet.o_2(this.args, (Id.l_2) this.component.dataSourceProvider.get(), (EventReporter) this.component.eventReporterProvider.get(), (Ha.c_2) this.component.viewModelFactoryProvider.get(), (zd.g_2) this.component.mainSchedulerProvider.get(), this.application, (Y8.c_2) this.component.configProvider.get(), (zb.a_2) this.component.appConfigProvider.get(), this.lifecycleOwner, createLinkLauncher(), (R9.b_2) this.component.linkInteractorProvider.get(), this.component.formComponentBuilderProvider);
        }

        private com.stripe.android.paymentsheet.g_2 createLinkLauncher() {
            // Each launcher gets its own LinkComponentBuilder on the parent component.
            return new com.stripe.android.paymentsheet.g_2((com.stripe.android.link.c_2) this.component.linkPresenterProvider.get(), (R9.b_2) this.component.linkInteractorProvider.get(), this.lifecycleOwner, new LinkComponentBuilder(this.component));
        }
    }

    /**
     * The Set is stored in a field named self, and build() needs both it and the context.
     */
    private static final class PaymentSheetComponentBuilder implements PaymentSheetComponent.Builder {
        private Context context;
        private Set self;

        @Override
        public PaymentSheetComponentBuilder setContext(Context context) {
            this.context = (Context) jc.h_2.b(context);
            return this;
        }

        @Override
        public PaymentSheetComponentBuilder setSet(Set set) {
            this.self = (Set) jc.h_2.b(set);
            return this;
        }

        @Override
        public PaymentSheetComponent build() {
            jc.h_2.a(this.context, Context.class);
            jc.h_2.a(this.self, Set.class);
            // Each build() creates new module objects, so each component gets its own provider
            // fields.
            return new PaymentSheetComponentImpl(new PaymentSheetModule(), new b9.d_2(), new b9.a_2(), this.context, this.self);
        }
    }

    /**
     * Root payment sheet component. The nested subcomponents reach its providers through their
     * component field.
     */
    private static final class PaymentSheetComponentImpl implements PaymentSheetComponent {
        private ud.a_2 appConfigProvider;
        private ud.a_2 checkoutPresenterProvider;
        private final Context context;
        private ud.a_2 contextProvider;
        private ud.a_2 configProvider;
        private ud.a_2 dataSourceProvider;
        private ud.a_2 moduleProvider;
        private ud.a_2 holidayServiceProvider;
        private ud.a_2 preferenceProvider;
        private ud.a_2 setProvider;
        private ud.a_2 linkComponentBuilderProvider;
        private ud.a_2 linkFactory;
        private ud.a_2 linkConfigSubcomponentBuilderProvider;
        private ud.a_2 linkInteractorProvider;
        private ud.a_2 linkPresenterProvider;
        private ud.a_2 resourcesProvider;
        private final PaymentSheetComponentImpl self;
        private ud.a_2 mainSchedulerProvider;
        private ud.a_2 paymentCardProvider;
        private ud.a_2 formComponentBuilderProvider;
        private ud.a_2 subscriptionHandleProvider;
        private ud.a_2 productUsageProvider;
        private ud.a_2 eventReporterProvider;
        private ud.a_2 analyticsRequestFactoryProvider;
        private ud.a_2 stripeApiRepositoryProvider;
        private ud.a_2 viewModelFactoryProvider;
        private ud.a_2 localeProvider;

        private PaymentSheetComponentImpl(PaymentSheetModule paymentSheetModule, b9.d_2 schedulerModule, b9.a_2 localeModule, Context context, Set set) {
            // self is set before initialize(), which creates the anonymous providers that read it.
            this.self = this;
            this.context = context;
            initialize(paymentSheetModule, schedulerModule, localeModule, context, set);
        }

        /**
         * Order matters because each factory takes the field values current at its call. For
         * example, preferenceProvider must be set before subscriptionHandleProvider, which must
         * come before both analyticsRequestFactoryProvider and the repository factory.
         */
        private void initialize(PaymentSheetModule paymentSheetModule, b9.d_2 schedulerModule, b9.a_2 localeModule, Context context, Set set) {
            this.contextProvider = jc.f_2.a(context);
            ud.a_2 wrap = jc.d_2.d(b9.f_2.a(schedulerModule));
            this.mainSchedulerProvider = wrap;
            this.dataSourceProvider = jc.d_2.d(DataSourceFactory.create(this.contextProvider, wrap));
            this.moduleProvider = jc.d_2.d(PaymentSheetModuleFactory.create(paymentSheetModule));
            ud.a_2 wrap4 = jc.d_2.d(HolidayService.create());
            this.holidayServiceProvider = wrap4;
            this.configProvider = jc.d_2.d(b9.c_2.a(localeModule, wrap4));
            this.checkoutPresenterProvider = f9.f_2.a(this.configProvider, this.mainSchedulerProvider);
            ud.a_2 preference = PreferenceFactory.create(this.contextProvider);
            this.preferenceProvider = preference;
            this.subscriptionHandleProvider = SubscriptionHandleFactory.create(preference);
            // The builder's set flows into the analytics request factory, the repository and the
            // view model factory.
            this.setProvider = jc.f_2.a(set);
            // setProvider is cast to jc.e_2 only here, while the other factories take it as
            // ud.a_2.
            this.analyticsRequestFactoryProvider = ia.i_2.a(this.contextProvider, this.subscriptionHandleProvider, (jc.e_2) this.setProvider);
            ud.a_2 wrap8 = jc.d_2.d(ProductUsageFactory.create());
            this.productUsageProvider = wrap8;
            this.eventReporterProvider = jc.d_2.d(com.stripe.android.paymentsheet.analytics.b_2.a(this.moduleProvider, this.checkoutPresenterProvider, this.analyticsRequestFactoryProvider, wrap8, this.mainSchedulerProvider));
            ud.a_2 repository = ia.j_2.a(this.contextProvider, this.subscriptionHandleProvider, this.mainSchedulerProvider, this.setProvider, this.analyticsRequestFactoryProvider, this.checkoutPresenterProvider, this.configProvider);
            this.stripeApiRepositoryProvider = repository;
            this.viewModelFactoryProvider = jc.d_2.d(Ha.b_2.a(repository, this.preferenceProvider, this.configProvider, this.mainSchedulerProvider, this.setProvider));
            ud.a_2 wrap10 = jc.d_2.d(Ab.b_2.a(this.contextProvider));
            this.resourcesProvider = wrap10;
            this.appConfigProvider = jc.d_2.d(Ab.c_2.a(wrap10));
            // Each get() returns a new builder on this component. linkPresenterProvider below
            // receives this provider, not a builder.
            this.linkComponentBuilderProvider = new ud.a_2() {
                @Override
                public U9.a_2.a_3 get() {
                    return new LinkComponentBuilder(self);
                }
            };
            ud.a_2 wrap11 = R9.a_2.a(this.stripeApiRepositoryProvider);
            this.linkFactory = wrap11;
            this.linkPresenterProvider = jc.d_2.d(R9.d_2.a(this.linkComponentBuilderProvider, (R9.a_2) wrap11));
            this.linkConfigSubcomponentBuilderProvider = new ud.a_2() {
                @Override
                public U9.b_2.a_2 get() {
                    return new LinkConfigurationSubcomponentBuilder(self);
                }
            };
            this.linkInteractorProvider = jc.d_2.d(R9.c_2.a(this.linkConfigSubcomponentBuilderProvider));
            this.formComponentBuilderProvider = new ud.a_2() {
                @Override
                public ConverterInstance.Builder get() {
                    return new FormComponentBuilder(self);
                }
            };
            // paymentCardProvider and localeProvider are built last. They are read only by
            // LinkConfigurationSubcomponentImpl, which is created after this method finishes.
            this.paymentCardProvider = PaymentCardFactory.create(this.preferenceProvider);
            this.localeProvider = jc.d_2.d(b9.b_2.a(localeModule));
        }

        @Override
        public CartSummaryBuilder.Builder getPaymentOptionsComponent() {
            // Each call returns a new builder on this component.
            return new PaymentOptionsSubcomponentBuilder(this.self);
        }
    }
}
