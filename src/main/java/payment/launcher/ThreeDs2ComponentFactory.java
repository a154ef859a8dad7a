/*
 * Builds a component graph from five builder inputs. Through createHandler, the component also
 * yields subcomponents that take an Application, Stripe3ds2TransactionContract.Args and a
 * lifecycle owner. The component wires its scoped and unscoped providers once in initialize. Its
 * subcomponent classes are inner classes, so they read the component's providers through
 * ThreeDs2ComponentImpl.this. Each createActivityHelper call combines the component's shared
 * scoped objects with newly built analytics and request objects.
 */
package payment.launcher;

import android.app.Application;
import android.content.Context;

import app.di.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import app.di2.AnalyticsConfig;
import app.di2.CheckoutPresenterFactory;
import app.di2.SingletonProvider;
import app.threeds.ChallengeInteractor;
import app.threeds.ChallengeStarter;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionContract;
import di.provider.ConfigFactory;
import di.provider.LocaleModule;
import di.provider.MainSchedulerFactory;
import di.provider.SchedulerModule;
import javax.inject.Provider;
import stripe.analytics.PaymentAnalyticsRequestFactory_Factory;
import stripe.analytics.StripeApiRepository_Factory;
import stripe.transaction.AuthRequestFactory;
import transactions.TransactionHandler;
import transactions.TransactionHandlerFactory;

import java.util.Set;

public abstract class ThreeDs2ComponentFactory {
    public static ThreeDs2Component.Builder builder() {
        return new ThreeDs2ComponentBuilder();
    }

    /**
     * Keeps inputs in nullable fields, so build() can detect a setter that was never called. A
     * repeated setter call keeps the last value.
     */
    private static final class ThreeDs2ComponentBuilder implements ThreeDs2Component.Builder {
        private Context context;

        private data.DataSource ioContext;

        private Set productUsage;

        /**
         * Both flags are boxed so that an unset flag stays null and fails build(), while false
         * still counts as set.
         */
        private Boolean debugEnabled;

        private Boolean enabled;

        private ThreeDs2ComponentBuilder() {
        }

        @Override
        public ThreeDs2ComponentBuilder setContext(Context context) {
            this.context = (Context) Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public ThreeDs2ComponentBuilder setEnabled(boolean isEnabled) {
            this.enabled = (Boolean) Preconditions.checkNotNull(Boolean.valueOf(isEnabled));
            return this;
        }

        @Override
        public ThreeDs2ComponentBuilder setDebugEnabled(boolean isDebugEnabled) {
            // Boolean.valueOf never returns null, so the check only marks the flag as set.
            this.debugEnabled = (Boolean) Preconditions.checkNotNull(Boolean.valueOf(isDebugEnabled));
            return this;
        }

        @Override
        public ThreeDs2ComponentBuilder setProductUsage(Set productUsage) {
            this.productUsage = (Set) Preconditions.checkNotNull(productUsage);
            return this;
        }

        @Override
        public ThreeDs2ComponentBuilder setIoContext(data.DataSource ioContext) {
            this.ioContext = (data.DataSource) Preconditions.checkNotNull(ioContext);
            return this;
        }

        @Override
        public ThreeDs2Component build() {
            // Throws IllegalStateException for the first unset input, in this order. The two
            // Boolean flags share a type, so the message alone does not say which of them is
            // missing.
            Preconditions.checkBuilderRequirement(this.context, Context.class);
            Preconditions.checkBuilderRequirement(this.enabled, Boolean.class);
            Preconditions.checkBuilderRequirement(this.ioContext, data.DataSource.class);
            Preconditions.checkBuilderRequirement(this.productUsage, Set.class);
            Preconditions.checkBuilderRequirement(this.debugEnabled, Boolean.class);
            // Passes enabled before debugEnabled. A new SchedulerModule and LocaleModule are made
            // for each component.
            return new ThreeDs2ComponentImpl(new SchedulerModule(), new LocaleModule(), this.context, this.enabled, this.ioContext, this.productUsage, this.debugEnabled);
        }
    }

    private static final class ThreeDs2ComponentImpl implements ThreeDs2Component {
        private final Context context;

        /**
         * Holds the builder's ioContext. ioContextProvider wraps the same object.
         */
        private final data.DataSource productUsageSet;

        private final Set productUsageSetHolder;

        /**
         * Holds the builder's debugEnabled value, not its enabled value. enabledProvider carries
         * the enabled flag, and getEnabled passes this one to createActivityHelper.
         */
        private final Boolean enabled;

        /**
         * Scoped MainSchedulerFactory binding. Its value is cast to ResourceLoar everywhere it is
         * read.
         */
        private Provider requestOptionsProvider;

        private Provider enabledProvider;

        /**
         * Scoped ConfigFactory binding. Its value is cast to PreferenceStore.
         */
        private Provider stripeApiProvider;

        private Provider ioContextProvider;

        private Provider analyticsParamsProvider;

        private Provider productUsageProvider;

        private Provider authenticatorProvider;

        /**
         * Scoped BrowserModule binding. createActivityHelper casts its value to
         * ChallengeInteractor.
         */
        private Provider browserProvider;

        private Provider transactionProvider;

        private Provider challengeProvider;

        /**
         * Holds the same scoped object that initialize passes to the handler factory through a
         * local.
         */
        private Provider clockProvider;

        private Provider handlerProvider;

        private Provider contextProvider;

        private final ThreeDs2ComponentImpl self = this;

        static Provider getHandlerProvider(ThreeDs2ComponentImpl threeDs2ComponentImpl) {
            return threeDs2ComponentImpl.handlerProvider;
        }

        static Boolean getEnabled(ThreeDs2ComponentImpl threeDs2ComponentImpl) {
            return threeDs2ComponentImpl.enabled;
        }

        static Provider getBrowserProvider(ThreeDs2ComponentImpl threeDs2ComponentImpl) {
            return threeDs2ComponentImpl.browserProvider;
        }

        static Provider getAuthenticatorProvider(ThreeDs2ComponentImpl threeDs2ComponentImpl) {
            return threeDs2ComponentImpl.authenticatorProvider;
        }

        static Provider getRequestOptionsProvider(ThreeDs2ComponentImpl threeDs2ComponentImpl) {
            return threeDs2ComponentImpl.requestOptionsProvider;
        }

        static AnalyticsConfig getAnalyticsConfig(ThreeDs2ComponentImpl threeDs2ComponentImpl) {
            return threeDs2ComponentImpl.createAnalyticsConfig();
        }

        static PaymentAnalyticsRequestFactory getPaymentAnalyticsRequestFactory(ThreeDs2ComponentImpl threeDs2ComponentImpl) {
            return threeDs2ComponentImpl.createPaymentAnalyticsRequestFactory();
        }

        static com.stripe.android.networking.a_2 getApiRepository(ThreeDs2ComponentImpl threeDs2ComponentImpl) {
            return threeDs2ComponentImpl.createApiRepository();
        }

        /**
         * The config object is new on each call, and both arguments are scoped values shared by
         * every config this component makes.
         */
        private AnalyticsConfig createAnalyticsConfig() {
            return new AnalyticsConfig((storage.PreferenceStore) this.stripeApiProvider.get(), (resources.ResourceLoar) this.requestOptionsProvider.get());
        }

        /**
         * Assigns the providers in dependency order. Each create call captures the provider
         * objects it is given at that moment, so a moved line could receive null. The
         * isDebugEnabled flag reaches the graph only through the field the constructor sets.
         */
        private void initialize(SchedulerModule schedulerModule, LocaleModule localeModule, Context context, Boolean isEnabled, data.DataSource iOContext, Set productUsageSetHolder, Boolean isDebugEnabled) {
            this.requestOptionsProvider = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModule));
            this.enabledProvider = InstanceFactory.ofNonNull(isEnabled);
            this.stripeApiProvider = DoubleCheck.provider(ConfigFactory.create(localeModule, this.enabledProvider));
            this.contextProvider = InstanceFactory.ofNonNull(context);
            // Scoped AuthRequestFactory source. Its factory takes the context, the enabled flag
            // and the main-scheduler binding, so requestOptionsProvider must be assigned above it.
            this.authenticatorProvider = DoubleCheck.provider(ChallengeProviderModule.create(this.contextProvider, this.enabledProvider, this.requestOptionsProvider));
            this.browserProvider = DoubleCheck.provider(BrowserModule.create());
            this.ioContextProvider = InstanceFactory.ofNonNull(iOContext);
            this.productUsageProvider = InstanceFactory.ofNonNull(productUsageSetHolder);
            // Not wrapped in DoubleCheck. The repository and handler factories read the request
            // factory through this provider.
            this.analyticsParamsProvider = PaymentAnalyticsRequestFactory_Factory.create(this.contextProvider, this.ioContextProvider, this.productUsageProvider);
            CheckoutPresenterFactory checkoutPresenterFactory = CheckoutPresenterFactory.create(this.stripeApiProvider, this.requestOptionsProvider);
            this.transactionProvider = checkoutPresenterFactory;
            // The repository factory is unscoped and receives the checkout factory through the
            // local, the same object as transactionProvider.
            this.challengeProvider = StripeApiRepository_Factory.create(this.contextProvider, this.ioContextProvider, this.requestOptionsProvider, this.productUsageProvider, this.analyticsParamsProvider, checkoutPresenterFactory, this.stripeApiProvider);
            // Wrapped in DoubleCheck, so the SingletonProvider value is created once per
            // component.
            Provider clock = DoubleCheck.provider(SingletonProvider.getInstance());
            this.clockProvider = clock;
            // Scoped TransactionHandler source. Its factory takes the unscoped repository,
            // checkout and request-factory bindings plus the clock, PreferenceStore and
            // main-scheduler bindings, so it must be assigned last.
            this.handlerProvider = DoubleCheck.provider(TransactionHandlerFactory.create(this.challengeProvider, this.transactionProvider, this.analyticsParamsProvider, clock, this.stripeApiProvider, this.requestOptionsProvider));
        }

        /**
         * Builds a new PaymentAnalyticsRequestFactory on every call from the Context, the
         * builder's ioContext and the Set.
         */
        private PaymentAnalyticsRequestFactory createPaymentAnalyticsRequestFactory() {
            return new PaymentAnalyticsRequestFactory(this.context, this.productUsageSet, this.productUsageSetHolder);
        }

        private com.stripe.android.networking.a_2 createApiRepository() {
            // A new request object is built per call with a new request factory and config. It
            // shares the scoped PreferenceStore and main-scheduler value with every other object
            // made here.
            return new com.stripe.android.networking.a_2(this.context, this.productUsageSet, (resources.ResourceLoar) this.requestOptionsProvider.get(), this.productUsageSetHolder, createPaymentAnalyticsRequestFactory(), createAnalyticsConfig(), (storage.PreferenceStore) this.stripeApiProvider.get());
        }

        private ThreeDs2ComponentImpl(SchedulerModule schedulerModule, LocaleModule localeModule, Context context, Boolean isEnabled, data.DataSource iOContext, Set productUsageSetHolder, Boolean isDebugEnabled) {
            this.context = context;
            this.productUsageSet = iOContext;
            this.productUsageSetHolder = productUsageSetHolder;
            this.enabled = isDebugEnabled;
            initialize(schedulerModule, localeModule, context, isEnabled, iOContext, productUsageSetHolder, isDebugEnabled);
        }

        @Override
        public ThreeDs2Subcomponent.Builder createHandler() {
            // Each call returns a new inner builder tied to this component, so subcomponents built
            // from it share the component's scoped bindings.
            return new ThreeDs2SubcomponentBuilder();
        }

        /**
         * Non-static inner class, so each builder and the subcomponent it builds keep a reference
         * to the component that created them.
         */
        private final class ThreeDs2SubcomponentBuilder implements ThreeDs2Subcomponent.Builder {
            private Application application;

            private Stripe3ds2TransactionContract.Args args;

            private androidx.lifecycle.P_2 lifecycleOwner;

            private ThreeDs2SubcomponentBuilder() {
            }

            @Override
            public ThreeDs2SubcomponentBuilder setApplication(Application application) {
                this.application = (Application) Preconditions.checkNotNull(application);
                return this;
            }

            @Override
            public ThreeDs2SubcomponentBuilder setArgs(Stripe3ds2TransactionContract.Args args) {
                this.args = (Stripe3ds2TransactionContract.Args) Preconditions.checkNotNull(args);
                return this;
            }

            @Override
            public ThreeDs2SubcomponentBuilder setLifecycleOwner(androidx.lifecycle.P_2 lifecycleOwner) {
                this.lifecycleOwner = (androidx.lifecycle.P_2) Preconditions.checkNotNull(lifecycleOwner);
                return this;
            }

            @Override
            public ThreeDs2Subcomponent build() {
                // Throws IllegalStateException for the first unset input, checking args, then
                // lifecycleOwner, then application.
                Preconditions.checkBuilderRequirement(this.args, Stripe3ds2TransactionContract.Args.class);
                Preconditions.checkBuilderRequirement(this.lifecycleOwner, androidx.lifecycle.P_2.class);
                Preconditions.checkBuilderRequirement(this.application, Application.class);
                // A new ChallengeInflater is made for each subcomponent.
                return new ThreeDs2SubcomponentImpl(new ChallengeInflater(), this.args, this.lifecycleOwner, this.application);
            }
        }

        private final class ThreeDs2SubcomponentImpl implements ThreeDs2Subcomponent {
            private final ChallengeInflater inflater;

            private final Stripe3ds2TransactionContract.Args args;

            private final Application application;

            private final androidx.lifecycle.P_2 lifecycleOwner;

            private final ThreeDs2SubcomponentImpl self = this;

            private ChallengeStarter createChallengeHelper() {
                // Combines this subcomponent's inflater, Application and Args with the component's
                // scoped main-scheduler value. createActivityHelper calls it on each use.
                return ChallengeHelper_Factory.create(this.inflater, this.application, this.args, (resources.ResourceLoar) ThreeDs2ComponentImpl.getRequestOptionsProvider(ThreeDs2ComponentImpl.this).get());
            }

            private ThreeDs2SubcomponentImpl(ChallengeInflater inflater, Stripe3ds2TransactionContract.Args args, androidx.lifecycle.P_2 lifecycleOwner, Application application) {
                this.inflater = inflater;
                this.args = args;
                this.application = application;
                this.lifecycleOwner = lifecycleOwner;
            }

            @Override
            public com.stripe.android.payments.core.authentication.threeds2.d_2 createActivityHelper() {
                // Builds a new object on every call. The a_2 object, AnalyticsConfig and
                // PaymentAnalyticsRequestFactory are new each time. The AuthRequestFactory,
                // ChallengeInteractor, TransactionHandler and ResourceLoar are the component's
                // scoped instances, and that ResourceLoar is also the one given to
                // createChallengeHelper. The final argument is the debug flag, not the enabled
                // flag.
                return new com.stripe.android.payments.core.authentication.threeds2.d_2(this.args, ThreeDs2ComponentImpl.getApiRepository(ThreeDs2ComponentImpl.this), ThreeDs2ComponentImpl.getAnalyticsConfig(ThreeDs2ComponentImpl.this), ThreeDs2ComponentImpl.getPaymentAnalyticsRequestFactory(ThreeDs2ComponentImpl.this), (AuthRequestFactory) ThreeDs2ComponentImpl.getAuthenticatorProvider(ThreeDs2ComponentImpl.this).get(), (ChallengeInteractor) ThreeDs2ComponentImpl.getBrowserProvider(ThreeDs2ComponentImpl.this).get(), (TransactionHandler) ThreeDs2ComponentImpl.getHandlerProvider(ThreeDs2ComponentImpl.this).get(), createChallengeHelper(), (resources.ResourceLoar) ThreeDs2ComponentImpl.getRequestOptionsProvider(ThreeDs2ComponentImpl.this).get(), this.lifecycleOwner, ThreeDs2ComponentImpl.getEnabled(ThreeDs2ComponentImpl.this));
            }
        }
    }
}
