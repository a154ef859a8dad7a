/*
 * Wires the payment sheet's dependency graph by hand. A Builder collects the Application, session
 * config and Settings, then builds a SheetComponentImpl that sets up its providers once and
 * assembles the API client and session poller on demand. The sheet component hands out a
 * PollingBuilder, which requires a lifecycle owner and polling dependencies before it builds a
 * PollingComponentImpl. That component creates a fresh polling handler per call from the sheet's
 * poller path and settings.
 */
package payment.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.P_2;

import app.backoff.SessionController;
import backoff.SessionPoller;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import dagger.internal.DoubleCheck;
import app.di.internal.InstanceFactory;
import dagger.internal.Preconditions;

import data.DataSource;

import javax.inject.Provider;

import loader.ResourceLoader;

import modules.LoaderModule;
import modules.LoaderModuleFactory;
import modules.StoreModule;
import modules.StoreModuleFactory;

import requests.RequestExecutor;

import settings.Settings;

import storage.PreferenceStore;

public abstract class PaymentSheetModule {
	public static SheetComponent.SheetComponentBuilder builder() {
		return new Builder();
	}

	private static final class SheetComponentImpl implements SheetComponent {
		private Provider resourceLoaderProvider;
		private Provider preferenceStoreProvider;
		private Provider applicationProvider;
		private Provider contextProvider;
		private Provider paymentConfigurationProvider;
		/**
		 * Self-reference handed to child builders so they can reach this component's providers and
		 * state.
		 */
		private final SheetComponentImpl sheetComponentImpl = this;
		private final Application application;
		private final SessionController.Config config;
		private final Settings settings;

		/**
		 * Static accessors let PollingComponentImpl read private state of the enclosing sheet
		 * component.
		 */
		static Settings settingsOf(SheetComponentImpl impl) {
			return impl.settings;
		}

		static SessionPoller pollerOf(SheetComponentImpl impl) {
			return impl.sessionPoller();
		}

		private Context context() {
			return ApplicationContextFactory.provideContext(application);
		}

		/**
		 * Uses the DoubleCheck providers, so executors built at different times share one
		 * preference store and one loader.
		 */
		private RequestExecutor requestExecutor() {
			return new RequestExecutor((PreferenceStore) preferenceStoreProvider.get(),
					(ResourceLoader) resourceLoaderProvider.get());
		}

		/**
		 * Each call builds a new poller and a new API client. The poller receives the
		 * configuration provider itself, not a resolved value.
		 */
		private SessionPoller sessionPoller() {
			return new SessionPoller(apiClient(), paymentConfigurationProvider, config, settings);
		}

		/**
		 * The resource loader and preference store are wrapped in DoubleCheck, so each is created
		 * once and then reused. The context and payment configuration providers are not wrapped,
		 * so each get recomputes them. The preference store also depends on the flag factory.
		 */
		private void initialize(LoaderModule loaderModule, StoreModule storeModule, Application application,
				SessionController.Config config, Settings settings) {
			resourceLoaderProvider = DoubleCheck.provider(LoaderModuleFactory.create(loaderModule));
			preferenceStoreProvider = DoubleCheck.provider(StoreModuleFactory.create(storeModule, FlagFactory.create()));
			// Nested assignments set applicationProvider and contextProvider while building the
			// chain Application, then Context, then PaymentConfiguration.
			paymentConfigurationProvider = PaymentConfigurationFactory.create(
					contextProvider = ApplicationContextFactory.create(applicationProvider = InstanceFactory.create(application)));
		}

		private DataSource dataSource() {
			return StripeCoreModule.provideIdentifiers(context());
		}

		private PaymentAnalyticsRequestFactory paymentAnalyticsRequestFactory() {
			return new PaymentAnalyticsRequestFactory(context(), dataSource(), SetModule.provideSet());
		}

		/**
		 * Assembles the client from a new context, identifiers, request executor and analytics
		 * factory on each call. It shares only the cached loader and preference store.
		 */
		private com.stripe.android.networking.a_2 apiClient() {
			return new com.stripe.android.networking.a_2(context(), dataSource(), (ResourceLoader) resourceLoaderProvider.get(),
					SetModule.provideSet(), paymentAnalyticsRequestFactory(), requestExecutor(),
					(PreferenceStore) preferenceStoreProvider.get());
		}

		@Override
		public PollingComponent.PollingBuilder pollingBuilder() {
			return new PollingBuilderImpl(sheetComponentImpl);
		}

		/**
		 * config and settings are stored for later sessionPoller and accessor calls; initialize
		 * only wires providers from its parameters.
		 */
		private SheetComponentImpl(LoaderModule loaderModule, StoreModule storeModule, Application application,
				SessionController.Config config, Settings settings) {
			this.application = application;
			this.config = config;
			this.settings = settings;
			initialize(loaderModule, storeModule, application, config, settings);
		}
	}

	private static final class PollingComponentImpl implements PollingComponent {
		private final PollingComponentImpl pollingComponentImpl = this;
		private final SheetComponentImpl sheetComponentImpl;
		private final com.stripe.android.paymentsheet.paymentdatacollection.polling.g_2.e_2 pollingDependencies;
		private final P_2 lifecycleOwner;

		/**
		 * Returns a new handler on each call, backed by a new session poller, a new b_2 and the
		 * sheet's settings.
		 */
		@Override
		public com.stripe.android.paymentsheet.paymentdatacollection.polling.g_2 getPollingHandler() {
			return new com.stripe.android.paymentsheet.paymentdatacollection.polling.g_2(pollingDependencies,
					SheetComponentImpl.pollerOf(sheetComponentImpl),
					new com.stripe.android.paymentsheet.paymentdatacollection.polling.b_2(),
					SheetComponentImpl.settingsOf(sheetComponentImpl), lifecycleOwner);
		}

		private PollingComponentImpl(SheetComponentImpl sheetComponentImpl, P_2 lifecycleOwner,
				com.stripe.android.paymentsheet.paymentdatacollection.polling.g_2.e_2 pollingDependencies) {
			this.sheetComponentImpl = sheetComponentImpl;
			this.pollingDependencies = pollingDependencies;
			this.lifecycleOwner = lifecycleOwner;
		}
	}

	private static final class PollingBuilderImpl implements PollingComponent.PollingBuilder {
		private P_2 lifecycleOwner;
		private com.stripe.android.paymentsheet.paymentdatacollection.polling.g_2.e_2 pollingDependencies;
		private final SheetComponentImpl sheetComponentImpl;

		@Override
		public PollingComponent build() {
			// build throws if either setter was skipped; the setters themselves already reject
			// null.
			Preconditions.checkBuilderRequirement(lifecycleOwner, P_2.class);
			Preconditions.checkBuilderRequirement(pollingDependencies,
					com.stripe.android.paymentsheet.paymentdatacollection.polling.g_2.e_2.class);
			return new PollingComponentImpl(sheetComponentImpl, lifecycleOwner, pollingDependencies);
		}

		@Override
		public PollingBuilderImpl setPollingDependencies(
				com.stripe.android.paymentsheet.paymentdatacollection.polling.g_2.e_2 dependencies) {
			pollingDependencies = Preconditions.checkNotNull(dependencies);
			return this;
		}

		@Override
		public PollingBuilderImpl setLifecycleOwner(P_2 owner) {
			lifecycleOwner = Preconditions.checkNotNull(owner);
			return this;
		}

		private PollingBuilderImpl(SheetComponentImpl sheetComponentImpl) {
			this.sheetComponentImpl = sheetComponentImpl;
		}
	}

	private static final class Builder implements SheetComponent.SheetComponentBuilder {
		private Application application;
		private SessionController.Config config;
		private Settings settings;

		@Override
		public SheetComponent build() {
			// All three inputs are required. A fresh LoaderModule and StoreModule are created per
			// build, so separate components share neither module instances nor cached singletons.
			Preconditions.checkBuilderRequirement(application, Application.class);
			Preconditions.checkBuilderRequirement(config, SessionController.Config.class);
			Preconditions.checkBuilderRequirement(settings, Settings.class);
			return new SheetComponentImpl(new LoaderModule(), new StoreModule(), application, config, settings);
		}

		@Override
		public Builder setApplication(Application application) {
			this.application = Preconditions.checkNotNull(application);
			return this;
		}

		@Override
		public Builder setAnalyticsBuilder(SessionController.Config config) {
			this.config = Preconditions.checkNotNull(config);
			return this;
		}

		@Override
		public Builder setSettings(Settings settings) {
			this.settings = Preconditions.checkNotNull(settings);
			return this;
		}
	}
}
