/*
 * Wires the address element's object graph: builder() returns a builder that takes a Context and
 * the activity args, and build() creates one AddressElementComponentImpl whose initialize() links
 * every provider once. That component hands out c_2 objects together with two builder providers,
 * from which configuration-level subcomponents (ta.e_2) and view-level subcomponents (f_2) are
 * made, and the view receives a further provider for per-form subcomponents. Every child keeps a
 * reference to the parent and reads the parent's provider fields when it is called, so all
 * children share the parent's cached instances, such as the single a_2 and the listener. Each
 * child builder must have its required values set before build(), or build() throws.
 */
package payment.sheet.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.stripe.android.model.StripeIntent;
import com.stripe.android.paymentsheet.addresselement.AddressElementActivityContract$Args;

import java.util.Map;

import vb.v0_2;

public abstract class DaggerAddressElementComponent {
    /**
     * Each call returns a new, empty builder, so components built from different builders share
     * nothing except the objects passed into them.
     */
    public static AddressElementActivityComponent.Builder builder() {
        return new AddressElementComponentBuilderImpl();
    }

    /**
     * Both setContext and setArgs should run before build(). Each value goes through Preconditions.checkNotNull on
     * the way in and through Preconditions.checkBuilderRequirement in build().
     */
    private static final class AddressElementComponentBuilderImpl implements AddressElementActivityComponent.Builder {
        private AddressElementActivityContract$Args args;
        private Context context;

        @Override
        public AddressElementComponentBuilderImpl setContext(Context context) {
            this.context = (Context) dagger.internal.Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public AddressElementComponentBuilderImpl setArgs(AddressElementActivityContract$Args args) {
            this.args = (AddressElementActivityContract$Args) dagger.internal.Preconditions.checkNotNull(args);
            return this;
        }

        @Override
        public AddressElementActivityComponent build() {
            // Throws IllegalStateException naming the missing class. Context is checked first, so
            // a builder on which neither setter ran reports Context rather than the args.
            dagger.internal.Preconditions.checkBuilderRequirement(this.context, Context.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.args, AddressElementActivityContract$Args.class);
            // New module instances are created on each build(), so two built components get
            // separate scheduler, locale and address-element module objects.
            return new AddressElementComponentImpl(new b9.d_2(), new b9.a_2(), new AddressElementModule(), this.context, this.args);
        }
    }

    private static final class AddressElementComponentImpl implements AddressElementActivityComponent {
        /**
         * Points to this same object; the anonymous builder providers in initialize() hand it to
         * each child builder they create.
         */
        private final AddressElementComponentImpl self;
        /**
         * Wrapped with DoubleCheck.provider, so every c_2, ta.e_2 and f_2 made from this component
         * receives the same a_2 instance.
         */
        private javax.inject.Provider addressElementProvider;
        private javax.inject.Provider addressElementViewSubcomponentBuilderProvider;
        private javax.inject.Provider addressRepositoryProvider;
        /**
         * args and context are kept as plain fields besides their providers because the
         * subcomponents read component.args and component.context directly.
         */
        private final AddressElementActivityContract$Args args;
        private javax.inject.Provider argStringProvider;
        private javax.inject.Provider argsProvider;
        private javax.inject.Provider checkoutPresenterProvider;
        private javax.inject.Provider clientProvider;
        private javax.inject.Provider configProvider;
        private final Context context;
        private javax.inject.Provider contextProvider;
        private javax.inject.Provider formSubcomponentBuilderProvider;
        private javax.inject.Provider holderProvider;
        private javax.inject.Provider interactorProvider;
        private javax.inject.Provider listenerProvider;
        private javax.inject.Provider mainSchedulerProvider;
        private javax.inject.Provider resourcesProvider;
        private javax.inject.Provider subcomponentBuilderProvider;

        @Override
        public com.stripe.android.paymentsheet.addresselement.c_2 getAddressElementComponent() {
            // Builds a new c_2 on each call. The two builder providers are passed in without
            // calling them, so child builders exist only once the receiver calls get() on them.
            return new com.stripe.android.paymentsheet.addresselement.c_2((com.stripe.android.paymentsheet.addresselement.a_2) this.addressElementProvider.get(), this.addressElementViewSubcomponentBuilderProvider, this.subcomponentBuilderProvider);
        }

        /**
         * Order matters: each factory keeps the provider objects it is handed at creation, so
         * every field must be assigned before it is passed on. For example, configProvider is set
         * before checkoutPresenterProvider takes it, and argStringProvider before the repository
         * factory; passing a field that was still unassigned would hand null into that factory.
         */
        private void initialize(b9.d_2 schedulerModule, b9.a_2 localeModule, AddressElementModule addressElementModule, Context context, AddressElementActivityContract$Args addressElementActivityContract$Args) {
            // DoubleCheck.provider caches the first result of the wrapped factory and returns that
            // same object on every later get().
            this.addressElementProvider = dagger.internal.DoubleCheck.provider(ta.b_2.a());
            // No caching: each get() returns a new view-subcomponent builder bound to this
            // component.
            this.addressElementViewSubcomponentBuilderProvider = new javax.inject.Provider() {
                @Override
                public AddressElementViewSubcomponent.Builder get() {
                    return new AddressElementViewSubcomponentBuilder(self);
                }
            };
            // Also uncached: each get() yields a fresh configuration-level builder, whose
            // application and configuration are then set separately.
            this.subcomponentBuilderProvider = new javax.inject.Provider() {
                @Override
                public AddressElementComponent.AddressElementComponentBuilder get() {
                    return new AddressElementSubcomponentBuilder(self);
                }
            };
            // The cached HolidayService result feeds configProvider through b9.c_2 together with
            // the locale module.
            javax.inject.Provider wrap = dagger.internal.DoubleCheck.provider(HolidayService.create());
            this.holderProvider = wrap;
            this.configProvider = dagger.internal.DoubleCheck.provider(b9.c_2.a(localeModule, wrap));
            javax.inject.Provider wrap2 = dagger.internal.DoubleCheck.provider(b9.f_2.a(schedulerModule));
            this.mainSchedulerProvider = wrap2;
            // Unlike configProvider and mainSchedulerProvider, this factory result is stored
            // without DoubleCheck.provider.
            this.checkoutPresenterProvider = f9.f_2.a(this.configProvider, wrap2);
            // InstanceFactory returns the given context on every get(). The local ofNonNull is the
            // same object as contextProvider and is passed to the repository factory below.
            javax.inject.Provider ofNonNull = dagger.internal.InstanceFactory.create(context);
            this.contextProvider = ofNonNull;
            this.argsProvider = dagger.internal.InstanceFactory.create(addressElementActivityContract$Args);
            // Start of a cached chain: args become the argument string, which with the context
            // yields the repository, which with checkoutPresenterProvider and the main scheduler
            // yields the client, from which the module builds the listener.
            javax.inject.Provider wrap3 = dagger.internal.DoubleCheck.provider(ArgumentStringFactory.create(addressElementModule, this.argsProvider));
            this.argStringProvider = wrap3;
            javax.inject.Provider wrap4 = dagger.internal.DoubleCheck.provider(AddressElementRepositoryFactory.create(addressElementModule, ofNonNull, wrap3));
            this.addressRepositoryProvider = wrap4;
            javax.inject.Provider wrap5 = dagger.internal.DoubleCheck.provider(ua.d_2.a(this.checkoutPresenterProvider, wrap4, this.mainSchedulerProvider));
            this.clientProvider = wrap5;
            this.listenerProvider = dagger.internal.DoubleCheck.provider(ListenerFactory.create(addressElementModule, wrap5));
            // Each get() returns a new form builder bound to this component; the provider is
            // handed to every f_2 so the view can build forms as needed.
            this.formSubcomponentBuilderProvider = new javax.inject.Provider() {
                @Override
                public Bb.c_2.a_2 get() {
                    return new FormSubcomponentBuilder(self);
                }
            };
            // Cached, so createInteractor runs at most once per component even when many ta.e_2
            // objects are built from it.
            this.interactorProvider = dagger.internal.DoubleCheck.provider(AddressElementInteractorFactory.create(addressElementModule, this.contextProvider, this.argsProvider));
            // Resources derived from the context are cached here and later wrapped in Db.a_2 by
            // FormSubcomponentImpl.
            this.resourcesProvider = dagger.internal.DoubleCheck.provider(Ab.b_2.a(this.contextProvider));
        }

        /**
         * The fields are assigned before initialize(), but initialize() reads only its parameters,
         * so that order does not affect the wiring.
         */
        private AddressElementComponentImpl(b9.d_2 schedulerModule, b9.a_2 localeModule, AddressElementModule addressElementModule, Context context, AddressElementActivityContract$Args addressElementActivityContract$Args) {
            this.self = this;
            this.args = addressElementActivityContract$Args;
            this.context = context;
            initialize(schedulerModule, localeModule, addressElementModule, context, addressElementActivityContract$Args);
        }
    }

    /**
     * Builder for the configuration-level subcomponent. The parent component is fixed at
     * construction, and application and configuration are passed to Preconditions.checkBuilderRequirement in build().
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
            this.application = (Application) dagger.internal.Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AddressElementSubcomponentBuilder setConfiguration(ta.e_2.c_2 configuration) {
            this.configuration = (ta.e_2.c_2) dagger.internal.Preconditions.checkNotNull(configuration);
            return this;
        }

        @Override
        public AddressElementComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(this.application, Application.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.configuration, ta.e_2.c_2.class);
            // The subcomponent receives the parent itself, not copies of its providers, so later
            // get() calls go through the parent's caches.
            return new AddressElementSubcomponentImpl(this.component, this.application, this.configuration);
        }
    }

    /**
     * Needs no inputs, so build() can follow construction directly; each build() makes a new view
     * subcomponent on the same parent.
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
     * Holds only the application and configuration given to its builder; every other dependency
     * comes from the parent at call time.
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
            // Each call constructs a new ta.e_2. The args, a_2, interactor and listener are the
            // parent's shared instances, while configuration and application belong to this
            // subcomponent.
            return new ta.e_2(this.component.args, (com.stripe.android.paymentsheet.addresselement.a_2) this.component.addressElementProvider.get(), (wb.b_2) this.component.interactorProvider.get(), this.configuration, (ua.b_2) this.component.listenerProvider.get(), this.application);
        }
    }

    private static final class AddressElementViewSubcomponentImpl implements AddressElementViewSubcomponent {
        private final AddressElementViewSubcomponentImpl self;
        private final AddressElementComponentImpl component;

        private AddressElementViewSubcomponentImpl(AddressElementComponentImpl component) {
            this.self = this;
            this.component = component;
        }

        @Override
        public com.stripe.android.paymentsheet.addresselement.f_2 getAddressElementView() {
            // Each call builds a new f_2 from the parent's args, its shared a_2 and listener, and
            // the form builder provider, which is passed uncalled.
            return new com.stripe.android.paymentsheet.addresselement.f_2(this.component.args, (com.stripe.android.paymentsheet.addresselement.a_2) this.component.addressElementProvider.get(), (ua.b_2) this.component.listenerProvider.get(), this.component.formSubcomponentBuilderProvider);
        }
    }

    /**
     * build() passes formConfiguration, initialValues, scope and argString to Preconditions.checkBuilderRequirement. It does
     * not pass validationRules or stripeIntent, and their setters skip Preconditions.checkNotNull, so both may stay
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
            // Checks run in this order, so a builder missing several required values reports only
            // the first one: formConfiguration, then initialValues, scope and argString.
            dagger.internal.Preconditions.checkBuilderRequirement(this.formConfiguration, v0_2.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.initialValues, Map.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.scope, Sd.M_2.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.argString, String.class);
            return new FormSubcomponentImpl(this.component, this.formConfiguration, this.initialValues, this.validationRules, this.scope, this.stripeIntent, this.argString);
        }

        @Override
        public FormSubcomponentBuilder d(v0_2 formConfiguration) {
            // A null argument throws NullPointerException here, at the setter, instead of waiting
            // for build().
            this.formConfiguration = (v0_2) dagger.internal.Preconditions.checkNotNull(formConfiguration);
            return this;
        }

        @Override
        public FormSubcomponentBuilder a(Map initialValues) {
            this.initialValues = (Map) dagger.internal.Preconditions.checkNotNull(initialValues);
            return this;
        }

        @Override
        public FormSubcomponentBuilder b(String argString) {
            this.argString = (String) dagger.internal.Preconditions.checkNotNull(argString);
            return this;
        }

        /**
         * Stores the map as given and replaces any earlier value, so calling c with null after an
         * earlier map clears it again.
         */
        @Override
        public FormSubcomponentBuilder c(Map validationRules) {
            this.validationRules = validationRules;
            return this;
        }

        @Override
        public FormSubcomponentBuilder e(StripeIntent stripeIntent) {
            // Like c, this setter overwrites without any check, so the last value passed wins,
            // null included.
            this.stripeIntent = stripeIntent;
            return this;
        }

        @Override
        public FormSubcomponentBuilder f(Sd.M_2 scope) {
            this.scope = (Sd.M_2) dagger.internal.Preconditions.checkNotNull(scope);
            return this;
        }
    }

    /**
     * Fixed set of one builder's values plus the parent reference; every a() call builds a new
     * form from them.
     */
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
            // Each call returns a new tb.f_2 whose form is made freshly by createForm().
            return new tb.f_2(this.formConfiguration, createForm());
        }

        private yb.c_2 createForm() {
            // Combines new string resources, the parent's raw context field and this
            // subcomponent's stored values into the form through Bb.b_2.a.
            return Bb.b_2.a(createStringResources(), this.component.context, this.argString, this.stripeIntent, this.initialValues, this.validationRules);
        }

        private Db.a_2 createStringResources() {
            // A new Db.a_2 is made on each call, but it wraps the parent's cached resources and
            // main scheduler, so what it wraps is shared.
            return new Db.a_2((Resources) this.component.resourcesProvider.get(), (zd.g_2) this.component.mainSchedulerProvider.get());
        }
    }
}
