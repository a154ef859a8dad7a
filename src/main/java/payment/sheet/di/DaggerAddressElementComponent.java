package payment.sheet.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.stripe.android.model.StripeIntent;
import com.stripe.android.paymentsheet.addresselement.AddressElementActivityContract$Args;

import java.util.Map;

import vb.v0_2;

/**
 * builder() returns a new builder on each call. The class itself only hosts the nested builders
 * and components.
 */
public abstract class DaggerAddressElementComponent {
    public static AddressElementActivityComponent.Builder builder() {
        return new AddressElementComponentBuilderImpl();
    }

    /**
     * Both setContext and setArgs should run before build(). Each value goes through jc.h_2.b on
     * the way in and through jc.h_2.a in build().
     */
    private static final class AddressElementComponentBuilderImpl implements AddressElementActivityComponent.Builder {
        private AddressElementActivityContract$Args args;
        private Context context;

        @Override
        public AddressElementComponentBuilderImpl setContext(Context context) {
            this.context = (Context) jc.h_2.b(context);
            return this;
        }

        @Override
        public AddressElementComponentBuilderImpl setArgs(AddressElementActivityContract$Args args) {
            this.args = (AddressElementActivityContract$Args) jc.h_2.b(args);
            return this;
        }

        @Override
        public AddressElementActivityComponent build() {
            jc.h_2.a(this.context, Context.class);
            jc.h_2.a(this.args, AddressElementActivityContract$Args.class);
            // Every build() creates new module objects and a new component with its own provider
            // fields.
            return new AddressElementComponentImpl(new b9.d_2(), new b9.a_2(), new AddressElementModule(), this.context, this.args);
        }
    }

    /**
     * Root address component. initialize() fills its provider fields, and the nested subcomponents
     * read them through their component reference.
     */
    private static final class AddressElementComponentImpl implements AddressElementActivityComponent {
        private final AddressElementComponentImpl self;
        private ud.a_2 addressElementProvider;
        private ud.a_2 addressElementViewSubcomponentBuilderProvider;
        private ud.a_2 addressRepositoryProvider;
        private final AddressElementActivityContract$Args args;
        private ud.a_2 argStringProvider;
        private ud.a_2 argsProvider;
        private ud.a_2 checkoutPresenterProvider;
        private ud.a_2 clientProvider;
        private ud.a_2 configProvider;
        private final Context context;
        private ud.a_2 contextProvider;
        private ud.a_2 formSubcomponentBuilderProvider;
        private ud.a_2 holderProvider;
        private ud.a_2 interactorProvider;
        private ud.a_2 listenerProvider;
        private ud.a_2 mainSchedulerProvider;
        private ud.a_2 resourcesProvider;
        private ud.a_2 subcomponentBuilderProvider;

        @Override
        public com.stripe.android.paymentsheet.addresselement.c_2 getAddressElementComponent() {
            // Returns a new wrapper per call. The two builder providers are passed unresolved, so
            // each get() on them yields a new builder.
            return new com.stripe.android.paymentsheet.addresselement.c_2((com.stripe.android.paymentsheet.addresselement.a_2) this.addressElementProvider.get(), this.addressElementViewSubcomponentBuilderProvider, this.subcomponentBuilderProvider);
        }

        /**
         * Order matters because each factory takes the field values current at its call, so a
         * provider must be assigned before a later line passes it on. For example, argsProvider is
         * set before ArgumentStringFactory.create reads it, and argStringProvider is set before
         * the repository factory.
         */
        private void initialize(b9.d_2 schedulerModule, b9.a_2 localeModule, AddressElementModule addressElementModule, Context context, AddressElementActivityContract$Args addressElementActivityContract$Args) {
            this.addressElementProvider = jc.d_2.d(ta.b_2.a());
            // Each get() returns a new builder bound to this component through self.
            this.addressElementViewSubcomponentBuilderProvider = new ud.a_2() {
                @Override
                public AddressElementViewSubcomponent.Builder get() {
                    return new AddressElementViewSubcomponentBuilder(self);
                }
            };
            this.subcomponentBuilderProvider = new ud.a_2() {
                @Override
                public AddressElementComponent.AddressElementComponentBuilder get() {
                    return new AddressElementSubcomponentBuilder(self);
                }
            };
            // This component creates its own HolidayService provider rather than taking one from
            // another component.
            ud.a_2 wrap = jc.d_2.d(HolidayService.create());
            this.holderProvider = wrap;
            this.configProvider = jc.d_2.d(b9.c_2.a(localeModule, wrap));
            ud.a_2 wrap2 = jc.d_2.d(b9.f_2.a(schedulerModule));
            this.mainSchedulerProvider = wrap2;
            // Unlike configProvider and mainSchedulerProvider, this factory result is stored
            // without jc.d_2.d.
            this.checkoutPresenterProvider = f9.f_2.a(this.configProvider, wrap2);
            // The same contextProvider feeds the repository, interactor and resources factories.
            ud.a_2 ofNonNull = jc.f_2.a(context);
            this.contextProvider = ofNonNull;
            this.argsProvider = jc.f_2.a(addressElementActivityContract$Args);
            ud.a_2 wrap3 = jc.d_2.d(ArgumentStringFactory.create(addressElementModule, this.argsProvider));
            this.argStringProvider = wrap3;
            ud.a_2 wrap4 = jc.d_2.d(AddressElementRepositoryFactory.create(addressElementModule, ofNonNull, wrap3));
            this.addressRepositoryProvider = wrap4;
            ud.a_2 wrap5 = jc.d_2.d(ua.d_2.a(this.checkoutPresenterProvider, wrap4, this.mainSchedulerProvider));
            this.clientProvider = wrap5;
            this.listenerProvider = jc.d_2.d(ListenerFactory.create(addressElementModule, wrap5));
            this.formSubcomponentBuilderProvider = new ud.a_2() {
                @Override
                public Bb.c_2.a_2 get() {
                    return new FormSubcomponentBuilder(self);
                }
            };
            // interactorProvider and resourcesProvider are assigned last, and no earlier line in
            // this method reads them.
            this.interactorProvider = jc.d_2.d(AddressElementInteractorFactory.create(addressElementModule, this.contextProvider, this.argsProvider));
            this.resourcesProvider = jc.d_2.d(Ab.b_2.a(this.contextProvider));
        }

        private AddressElementComponentImpl(b9.d_2 schedulerModule, b9.a_2 localeModule, AddressElementModule addressElementModule, Context context, AddressElementActivityContract$Args addressElementActivityContract$Args) {
            // self is set before initialize(), which creates the anonymous providers that read it.
            this.self = this;
            this.args = addressElementActivityContract$Args;
            this.context = context;
            // args and context are kept as fields as well as providers, because the subcomponents
            // read component.args and component.context directly.
            initialize(schedulerModule, localeModule, addressElementModule, context, addressElementActivityContract$Args);
        }
    }

    /**
     * Builder for the configuration-level subcomponent. The parent component is fixed at
     * construction, and application and configuration are passed to jc.h_2.a in build().
     */
    private static final class AddressElementSubcomponentBuilder implements AddressElementComponent.AddressElementComponentBuilder {
        private Application application;
        private ta.e_2.c_2 configuration;
        private final AddressElementComponentImpl component;

        private AddressElementSubcomponentBuilder(AddressElementComponentImpl component) {
            this.component = component;
        }

        @Override
        public AddressElementSubcomponentBuilder setApplication(Application application) {
            this.application = (Application) jc.h_2.b(application);
            return this;
        }

        @Override
        public AddressElementSubcomponentBuilder setConfiguration(ta.e_2.c_2 configuration) {
            this.configuration = (ta.e_2.c_2) jc.h_2.b(configuration);
            return this;
        }

        @Override
        public AddressElementComponent build() {
            jc.h_2.a(this.application, Application.class);
            jc.h_2.a(this.configuration, ta.e_2.c_2.class);
            return new AddressElementSubcomponentImpl(this.component, this.application, this.configuration);
        }
    }

    /**
     * Needs no inputs beyond the parent component, so build() can be called straight away.
     */
    private static final class AddressElementViewSubcomponentBuilder implements AddressElementViewSubcomponent.Builder {
        private final AddressElementComponentImpl component;

        private AddressElementViewSubcomponentBuilder(AddressElementComponentImpl component) {
            this.component = component;
        }

        @Override
        public AddressElementViewSubcomponent build() {
            return new AddressElementViewSubcomponentImpl(this.component);
        }
    }

    /**
     * Holds no providers of its own. Each getAddressElementComponent() call reads the parent's
     * providers and builds a new ta.e_2.
     */
    private static final class AddressElementSubcomponentImpl implements AddressElementComponent {
        private final AddressElementSubcomponentImpl self;
        private final AddressElementComponentImpl component;
        private final ta.e_2.c_2 configuration;
        private final Application application;

        private AddressElementSubcomponentImpl(AddressElementComponentImpl component, Application application, ta.e_2.c_2 configuration) {
            this.self = this;
            this.component = component;
            this.configuration = configuration;
            this.application = application;
        }

        @Override
        public ta.e_2 getAddressElementComponent() {
            // The args come from the parent component, not from configuration. The interactor and
            // listener also come from the parent's providers.
            return new ta.e_2(this.component.args, (com.stripe.android.paymentsheet.addresselement.a_2) this.component.addressElementProvider.get(), (wb.b_2) this.component.interactorProvider.get(), this.configuration, (ua.b_2) this.component.listenerProvider.get(), this.application);
        }
    }

    /**
     * Keeps only the parent and builds a new view object per call. formSubcomponentBuilderProvider
     * is passed unresolved, so each form gets its own builder.
     */
    private static final class AddressElementViewSubcomponentImpl implements AddressElementViewSubcomponent {
        private final AddressElementViewSubcomponentImpl self;
        private final AddressElementComponentImpl component;

        private AddressElementViewSubcomponentImpl(AddressElementComponentImpl component) {
            this.self = this;
            this.component = component;
        }

        @Override
        public com.stripe.android.paymentsheet.addresselement.f_2 getAddressElementView() {
            return new com.stripe.android.paymentsheet.addresselement.f_2(this.component.args, (com.stripe.android.paymentsheet.addresselement.a_2) this.component.addressElementProvider.get(), (ua.b_2) this.component.listenerProvider.get(), this.component.formSubcomponentBuilderProvider);
        }
    }

    /**
     * build() passes formConfiguration, initialValues, scope and argString to jc.h_2.a. It does
     * not pass validationRules or stripeIntent, and their setters skip jc.h_2.b, so both may stay
     * null.
     */
    private static final class FormSubcomponentBuilder implements Bb.c_2.a_2 {
        private v0_2 formConfiguration;
        private Map initialValues;
        private Map validationRules;
        private Sd.M_2 scope;
        private StripeIntent stripeIntent;
        private String argString;
        private final AddressElementComponentImpl component;

        private FormSubcomponentBuilder(AddressElementComponentImpl component) {
            this.component = component;
        }

        @Override
        public Bb.c_2 build() {
            jc.h_2.a(this.formConfiguration, v0_2.class);
            jc.h_2.a(this.initialValues, Map.class);
            jc.h_2.a(this.scope, Sd.M_2.class);
            jc.h_2.a(this.argString, String.class);
            return new FormSubcomponentImpl(this.component, this.formConfiguration, this.initialValues, this.validationRules, this.scope, this.stripeIntent, this.argString);
        }

        @Override
        public FormSubcomponentBuilder d(v0_2 formConfiguration) {
            this.formConfiguration = (v0_2) jc.h_2.b(formConfiguration);
            return this;
        }

        @Override
        public FormSubcomponentBuilder a(Map initialValues) {
            this.initialValues = (Map) jc.h_2.b(initialValues);
            return this;
        }

        @Override
        public FormSubcomponentBuilder b(String argString) {
            this.argString = (String) jc.h_2.b(argString);
            return this;
        }

        @Override
        public FormSubcomponentBuilder c(Map validationRules) {
            this.validationRules = validationRules;
            return this;
        }

        @Override
        public FormSubcomponentBuilder e(StripeIntent stripeIntent) {
            this.stripeIntent = stripeIntent;
            return this;
        }

        @Override
        public FormSubcomponentBuilder f(Sd.M_2 scope) {
            this.scope = (Sd.M_2) jc.h_2.b(scope);
            return this;
        }
    }

    private static final class FormSubcomponentImpl implements Bb.c_2 {
        private final FormSubcomponentImpl self;
        private final AddressElementComponentImpl component;
        private final v0_2 formConfiguration;
        private final String argString;
        private final StripeIntent stripeIntent;
        private final Map initialValues;
        private final Map validationRules;

        // The scope is required by the builder but not kept by this subcomponent.
        private FormSubcomponentImpl(AddressElementComponentImpl component, v0_2 formConfiguration, Map initialValues, Map validationRules, Sd.M_2 scope, StripeIntent stripeIntent, String argString) {
            this.self = this;
            this.component = component;
            this.formConfiguration = formConfiguration;
            this.argString = argString;
            this.stripeIntent = stripeIntent;
            this.initialValues = initialValues;
            this.validationRules = validationRules;
        }

        @Override
        public tb.f_2 a() {
            return new tb.f_2(this.formConfiguration, createForm());
        }

        /**
         * Builds a new form and a new string resources object on every a() call. Resources and the
         * scheduler come from the parent component's providers.
         */
        private yb.c_2 createForm() {
            return Bb.b_2.a(createStringResources(), this.component.context, this.argString, this.stripeIntent, this.initialValues, this.validationRules);
        }

        private Db.a_2 createStringResources() {
            return new Db.a_2((Resources) this.component.resourcesProvider.get(), (zd.g_2) this.component.mainSchedulerProvider.get());
        }
    }
}
