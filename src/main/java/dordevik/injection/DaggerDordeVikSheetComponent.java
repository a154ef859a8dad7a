/*
 * Assembles the object graph behind the native financial-connections sheet. A Builder collects the
 * Application, the sheet state, the configuration and an optional initial sync response, and then
 * constructs the root component. That component creates all its providers once, in dependency
 * order, and wraps most of them in DoubleCheck, so each component instance holds one logger,
 * network client, manifest repository, analytics tracker and navigation manager. Each screen gets
 * its own subcomponent from a builder that takes that screen's state. The subcomponent's a()
 * builds new use-case objects over the parent's shared providers and returns the screen's view
 * model.
 */
package dordevik.injection;

import android.app.Application;

import analytics.AnalyticsTracker;
import analytics.ResponseEventEmitterFactory;
import browser.BrowserManager;

import com.stripe.android.financialconnections.FinancialConnectionsSheet;
import com.stripe.android.financialconnections.features.accountpicker.AccountPickerState;
import com.stripe.android.financialconnections.features.accountpicker.AccountPickerViewModel;
import com.stripe.android.financialconnections.features.attachpayment.AttachPaymentState;
import com.stripe.android.financialconnections.features.attachpayment.AttachPaymentViewModel;
import com.stripe.android.financialconnections.features.bankauthrepair.BankAuthRepairViewModel;
import com.stripe.android.financialconnections.features.consent.ConsentState;
import com.stripe.android.financialconnections.features.consent.ConsentViewModel;
import com.stripe.android.financialconnections.features.institutionpicker.InstitutionPickerState;
import com.stripe.android.financialconnections.features.institutionpicker.InstitutionPickerViewModel;
import com.stripe.android.financialconnections.features.linkaccountpicker.LinkAccountPickerState;
import com.stripe.android.financialconnections.features.linkaccountpicker.LinkAccountPickerViewModel;
import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationState;
import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationViewModel;
import com.stripe.android.financialconnections.features.manualentry.ManualEntryState;
import com.stripe.android.financialconnections.features.manualentry.ManualEntryViewModel;
import com.stripe.android.financialconnections.features.manualentrysuccess.ManualEntrySuccessState;
import com.stripe.android.financialconnections.features.manualentrysuccess.ManualEntrySuccessViewModel;
import com.stripe.android.financialconnections.features.networkinglinkloginwarmup.NetworkingLinkLoginWarmupState;
import com.stripe.android.financialconnections.features.networkinglinkloginwarmup.NetworkingLinkLoginWarmupViewModel;
import com.stripe.android.financialconnections.features.networkinglinksignup.NetworkingLinkSignupState;
import com.stripe.android.financialconnections.features.networkinglinksignup.NetworkingLinkSignupViewModel;
import com.stripe.android.financialconnections.features.networkinglinkverification.NetworkingLinkVerificationState;
import com.stripe.android.financialconnections.features.networkinglinkverification.NetworkingLinkVerificationViewModel;
import com.stripe.android.financialconnections.features.networkingsavetolinkverification.NetworkingSaveToLinkVerificationState;
import com.stripe.android.financialconnections.features.networkingsavetolinkverification.NetworkingSaveToLinkVerificationViewModel;
import com.stripe.android.financialconnections.features.partnerauth.PartnerAuthViewModel;
import com.stripe.android.financialconnections.features.partnerauth.SharedPartnerAuthState;
import com.stripe.android.financialconnections.features.reset.ResetState;
import com.stripe.android.financialconnections.features.reset.ResetViewModel;
import com.stripe.android.financialconnections.features.success.SuccessState;
import com.stripe.android.financialconnections.features.success.SuccessViewModel;
import com.stripe.android.financialconnections.model.SynchronizeSessionResponse;
import com.stripe.android.financialconnections.presentation.FinancialConnectionsSheetNativeState;
import com.stripe.android.financialconnections.presentation.FinancialConnectionsSheetNativeViewModel;
import com.stripe.android.financialconnections.repository.CoreAuthorizationPendingNetworkingRepairRepository;
import com.stripe.android.financialconnections.repository.SaveToLinkWithStripeSucceededRepository;
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity;

import core.CoreCommonModule;
import core.CoreCommonModuleLocaleFactory;
import core.CoreCommonModuleLoggerFactory;
import core.CoroutineContextModule;
import core.CoroutineContextModuleWorkContextFactory;

import dagger.internal.DoubleCheck;
import app.di.internal.InstanceFactory;
import dagger.internal.Preconditions;

import domain.AcceptConsent;
import domain.CancelAuthorizationSession;
import domain.CompleteAuthorizationSession;
import domain.CompleteFinancialConnectionsSession;
import domain.ConfirmVerification;
import domain.DisableNetworking;
import domain.FeaturedInstitutions;
import domain.FetchNetworkedAccounts;
import domain.FetchPaginatedAccountsForSession;
import domain.GetCachedAccounts;
import domain.GetCachedConsumerSession;
import domain.GetManifest;
import domain.GetManifestFactory;
import domain.GetOrFetchSync;
import domain.LinkMoreAccounts;
import domain.LookupAccount;
import domain.LookupConsumerAndStartVerification;
import domain.MarkLinkStepUpVerified;
import domain.MarkLinkVerified;
import domain.NativeAuthFlowCoordinator;
import domain.NativeAuthFlowCoordinatorFactory;
import domain.PollAttachPaymentAccount;
import domain.PollAuthorizationSessionAccounts;
import domain.PollAuthorizationSessionOAuthResults;
import domain.PostAuthSessionEvent;
import domain.PostAuthorizationSession;
import domain.RetrieveAuthorizationSession;
import domain.SaveAccountToLink;
import domain.SearchInstitutions;
import domain.SelectAccounts;
import domain.SelectNetworkedAccount;
import domain.StartVerification;
import domain.SynchronizeFinancialConnectionsSession;
import domain.UpdateCachedAccounts;
import domain.UpdateLocalManifest;

import image.ImageLoader;

import java.util.Locale;

import javax.inject.Provider;

import logging.Logger;

import navigation.NavigationManager;
import navigation.NavigationManagerImplFactory;

import network.RequestExecutorFactory;

import repository.AccountsRepository;
import repository.ConsumerSessionRepository;
import repository.FinancialConnectionsRepository;
import repository.FinancialConnectionsRepositoryImplFactory;
import repository.InstitutionsRepository;
import repository.ManifestRepository;

import utils.UriUtils;

/**
 * Entry point only. The builder methods on the component impl and the many nested classes below
 * all route back to one DordeVikSheetComponentImpl, which owns every shared provider.
 */
public abstract class DaggerDordeVikSheetComponent {
  /**
   * Returns a new, empty Builder on every call. Two builders never share fields, so two build()
   * calls produce two independent graphs, each with its own cached singletons.
   */
  public static DordeVikSheetComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Root graph. The provider fields are raw Provider references, so every read goes through get()
   * plus a cast to the expected type. Subcomponents keep a reference to this object and read its
   * provider fields and helper methods directly. Providers wrapped in DoubleCheck therefore give
   * the same instance to the root view model, the activity and every screen built from this
   * component.
   */
  private static final class DordeVikSheetComponentImpl implements DordeVikSheetComponent {
    /**
     * Unscoped source of the repository implementation. It is used only as the input to
     * dordeVikRepositoryProvider, which adds the caching.
     */
    private Provider dordeVikRepositoryImplProvider;

    /**
     * Cached repository that callers cast to FinancialConnectionsRepository. It is read by session
     * completion, by paginated account fetching and by OAuth-result polling on the partner-auth
     * screen.
     */
    private Provider dordeVikRepositoryProvider;

    /**
     * One NavigationManager per component. The root view model and each screen view model that
     * takes one receive this same object.
     */
    private Provider navigationManagerProvider;

    /**
     * Cached institutions repository. It is read only by the featured-institution and search use
     * cases of the institution picker.
     */
    private Provider institutionsRepositoryProvider;

    /**
     * Cached accounts repository, shared by every account-related use case (cached accounts,
     * polling, selection, networked accounts) across all screens.
     */
    private Provider accountsRepositoryProvider;

    /**
     * Cached repository given to the save-to-link verification, link signup, attach-payment and
     * success screens. Those four view models see one shared instance.
     */
    private Provider saveToLinkWithStripeSucceededRepositoryProvider;

    /**
     * Cached consumers API service built from the API version and the network client. Together
     * with the next field it feeds the consumer session repository.
     */
    private Provider consumersApiServiceProvider;

    /**
     * Second consumers API service, built from the request executor, options and request factory.
     * It is not wrapped in DoubleCheck, so this component adds no caching to it.
     */
    private Provider dordeVikConsumersApiServiceProvider;

    /**
     * Cached consumer session repository. Every lookup, verification and cached-session use case
     * across the screens reads this one instance.
     */
    private Provider consumerSessionRepositoryProvider;

    /**
     * Cached repository created last in initialize because it needs the analytics tracker. Only
     * the link-account-picker screen receives it.
     */
    private Provider coreAuthorizationPendingNetworkingRepairRepositoryProvider;

    /**
     * Cached flag that is passed into the logger factory.
     */
    private Provider loggingEnabledProvider;

    /**
     * Cached logger, used by nearly every view model, by UriUtils, by the network client, by the
     * repositories and by the activity.
     */
    private Provider loggerProvider;

    /**
     * Provider over the Application given to the Builder. It feeds the image loader, the
     * application id and the analytics tracker.
     */
    private Provider applicationProvider;

    /**
     * Cached image loader built from the Application. Only injection into the activity reads it.
     */
    private Provider imageLoaderProvider;

    /**
     * Cached flow coordinator. The root view model, reset, success, manual entry, manual entry
     * success and the partner-auth session use cases all share this one instance.
     */
    private Provider nativeAuthFlowCoordinatorProvider;

    /**
     * Cached work context from CoroutineContextModule. The network client and two repositories are
     * built on it.
     */
    private Provider workContextProvider;

    /**
     * Cached network client, shared by the request executor, the consumers API service and the
     * analytics tracker.
     */
    private Provider networkClientProvider;

    /**
     * Cached JSON instance, passed to both the response event emitter and the request executor.
     */
    private Provider jsonProvider;

    /**
     * Unscoped emitter provider. The request executor receives this provider, not an instance.
     */
    private Provider responseEventEmitterProvider;

    /**
     * Unscoped request executor provider. Every repository factory and the second consumers API
     * service take this provider.
     */
    private Provider requestExecutorProvider;

    /**
     * Cached API version, used by both the request factory and the consumers API service.
     */
    private Provider apiVersionProvider;

    private Provider apiRequestFactoryProvider;

    /**
     * Provider over the configuration given to the Builder. Factories that need the configuration
     * read it through here, while helper methods use the plain configuration field.
     */
    private Provider configurationProvider;

    /**
     * Publishable key and account id are each derived once from the configuration and then
     * combined into the request options.
     */
    private Provider publishableKeyProvider;

    private Provider stripeAccountIdProvider;

    /**
     * Cached request options shared by every repository and by the second consumers API service.
     */
    private Provider apiRequestOptionsProvider;

    /**
     * Cached locale from CoreCommonModule. It is read by the manifest repository, the consumer
     * session repository, the analytics tracker and SaveAccountToLink.
     */
    private Provider localeProvider;

    /**
     * Wraps the optional initial sync response. It is the only Builder input that may hold null.
     */
    private Provider initialSyncResponseProvider;

    /**
     * Cached manifest repository. Most session-level use cases on every screen read this one
     * instance.
     */
    private Provider manifestRepositoryProvider;

    /**
     * Cached application id derived from the Application. It is read by GetManifest,
     * GetOrFetchSync, PostAuthorizationSession, the signup sync use case and the root view model.
     */
    private Provider applicationIdProvider;

    /**
     * Unscoped GetManifest provider whose only reader is the analytics tracker factory. Code paths
     * in this class call getManifest() instead.
     */
    private Provider getManifestProvider;

    /**
     * Cached analytics tracker. Every screen view model except bank-auth repair receives it, as do
     * UriUtils and the networking-repair repository.
     */
    private Provider analyticsTrackerProvider;

    /**
     * Self reference passed to each subcomponent builder so the builder can hand it on to the
     * subcomponent it builds.
     */
    private final DordeVikSheetComponentImpl dordeVikSheetComponentImpl = this;

    /**
     * Kept only so browserManager() can build a new BrowserManager on each call.
     */
    private final Application application;

    /**
     * Read by most use-case helpers here and in the subcomponents. It is set before initialize
     * runs, although initialize reads the constructor parameter instead.
     */
    private final FinancialConnectionsSheet.Configuration configuration;

    /**
     * Read only by getViewModel, which passes it to the root view model.
     */
    private final FinancialConnectionsSheetNativeState state;

    /**
     * Builds a new BrowserManager on every call. The activity and each partner-auth view model
     * therefore each get their own instance, all over the same Application.
     */
    private BrowserManager browserManager() {
      return new BrowserManager(application);
    }

    /**
     * Reads the cached repository twice, once directly and once inside
     * fetchPaginatedAccountsForSession. Both reads return the same DoubleCheck instance, so both
     * use cases talk to one repository.
     */
    private CompleteFinancialConnectionsSession completeDordeVikSession() {
      return new CompleteFinancialConnectionsSession(
          (FinancialConnectionsRepository) dordeVikRepositoryProvider.get(),
          fetchPaginatedAccountsForSession(), configuration);
    }

    /**
     * New object on each call, backed by the shared cached repository.
     */
    private FetchPaginatedAccountsForSession fetchPaginatedAccountsForSession() {
      return new FetchPaginatedAccountsForSession(
          (FinancialConnectionsRepository) dordeVikRepositoryProvider.get());
    }

    /**
     * New GetManifest on each call. Its manifest repository and application id come from cached
     * providers, so every copy reads the same repository with the same id.
     */
    private GetManifest getManifest() {
      return new GetManifest((ManifestRepository) manifestRepositoryProvider.get(), configuration,
          (String) applicationIdProvider.get());
    }

    // Providers are created in dependency order; each one only refers to providers set before it.
    private void initialize(CoreCommonModule coreCommonModule,
        CoroutineContextModule coroutineContextModule, SynchronizeSessionResponse synchronizeSessionResponse,
        Application applicationParam, FinancialConnectionsSheetNativeState stateParam,
        FinancialConnectionsSheet.Configuration configurationParam) {
      // DoubleCheck.provider memoizes: the first get() runs the factory, and every later get()
      // returns that same object. Wrapped providers therefore build at most one instance per
      // component, and nothing is built until first use.
      this.loggingEnabledProvider = DoubleCheck.provider(LoggingEnabledFactory.create());
      // The logger factory receives loggingEnabledProvider, so that field must already be set. If
      // the two assignments were swapped, the factory would be given a null field.
      this.loggerProvider = DoubleCheck.provider(
          CoreCommonModuleLoggerFactory.create(coreCommonModule, loggingEnabledProvider));
      // The application cannot be null here because Builder.build checks it before constructing
      // this object.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.imageLoaderProvider = DoubleCheck.provider(ImageLoaderFactory.create(applicationProvider));
      this.nativeAuthFlowCoordinatorProvider = DoubleCheck.provider(NativeAuthFlowCoordinatorFactory.create());
      // The work context comes from the module instance that Builder.build creates, so each
      // component gets its own module.
      this.workContextProvider = DoubleCheck.provider(
          CoroutineContextModuleWorkContextFactory.create(coroutineContextModule));
      // The network client needs the work context and the logger, both assigned just above.
      this.networkClientProvider = DoubleCheck.provider(
          NetworkClientFactory.create(workContextProvider, loggerProvider));
      this.jsonProvider = DoubleCheck.provider(JsonFactory.create());
      // Left unwrapped, unlike its neighbours. The request executor built next receives this
      // provider itself, so the emitter is not fixed at construction time.
      this.responseEventEmitterProvider = ResponseEventEmitterFactory.create(jsonProvider, loggerProvider);
      this.requestExecutorProvider = RequestExecutorFactory.create(networkClientProvider,
          responseEventEmitterProvider, jsonProvider);
      // API version and request factory come before the request options because the consumers API
      // service and every repository below need all three.
      this.apiVersionProvider = DoubleCheck.provider(ApiVersionFactory.create());
      this.apiRequestFactoryProvider = DoubleCheck.provider(ApiRequestFactoryFactory.create(apiVersionProvider));
      // The configuration enters the graph as a provider so the key, account id and analytics
      // factories can depend on it like any other binding.
      this.configurationProvider = InstanceFactory.create(configurationParam);
      this.publishableKeyProvider = DoubleCheck.provider(PublishableKeyFactory.create(configurationProvider));
      this.stripeAccountIdProvider = DoubleCheck.provider(StripeAccountIdFactory.create(configurationProvider));
      // The request options combine the two values derived from the configuration, so a component
      // built with a different configuration gets different options.
      this.apiRequestOptionsProvider = DoubleCheck.provider(
          ApiRequestOptionsFactory.create(publishableKeyProvider, stripeAccountIdProvider));
      this.localeProvider = DoubleCheck.provider(CoreCommonModuleLocaleFactory.create(coreCommonModule));
      // The Builder's setter accepts null here, so this uses the nullable variant. If the Builder
      // never received a sync response, the manifest repository is given a provider that holds
      // null.
      this.initialSyncResponseProvider = InstanceFactory.createNullable(synchronizeSessionResponse);
      // Six inputs, all assigned earlier in this method. The manifest repository is cached, so the
      // many GetOrFetchSync, GetManifest and session use cases across the screens share one
      // manifest state.
      this.manifestRepositoryProvider = DoubleCheck.provider(ManifestRepositoryFactory.create(
          requestExecutorProvider, apiRequestFactoryProvider, apiRequestOptionsProvider, localeProvider,
          loggerProvider, initialSyncResponseProvider));
      this.applicationIdProvider = DoubleCheck.provider(ApplicationIdFactory.create(applicationProvider));
      // Unwrapped. The analytics tracker receives this provider, not a GetManifest object.
      this.getManifestProvider = GetManifestFactory.create(manifestRepositoryProvider, configurationProvider,
          applicationIdProvider);
      // The tracker is the widest node in the graph. It needs application, logger, GetManifest,
      // locale, configuration and network client, so it must follow all of them.
      this.analyticsTrackerProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(applicationProvider,
          loggerProvider, getManifestProvider, localeProvider, configurationProvider, networkClientProvider));
      // The implementation provider stays unscoped. The next line wraps the value from the
      // repository factory that consumes it, so callers see one cached repository.
      this.dordeVikRepositoryImplProvider = FinancialConnectionsRepositoryImplFactory.create(
          requestExecutorProvider, apiRequestOptionsProvider, apiRequestFactoryProvider);
      this.dordeVikRepositoryProvider = DoubleCheck.provider(
          DordeVikRepositoryFactory.create(dordeVikRepositoryImplProvider));
      // The navigation manager has no inputs, so its position in the order is free.
      this.navigationManagerProvider = DoubleCheck.provider(NavigationManagerImplFactory.create());
      // Institutions and accounts repositories use the same request executor, request factory and
      // options as the manifest repository. The accounts repository also takes the logger.
      this.institutionsRepositoryProvider = DoubleCheck.provider(InstitutionsRepositoryFactory.create(
          requestExecutorProvider, apiRequestFactoryProvider, apiRequestOptionsProvider));
      this.accountsRepositoryProvider = DoubleCheck.provider(AccountsRepositoryFactory.create(
          requestExecutorProvider, apiRequestOptionsProvider, apiRequestFactoryProvider, loggerProvider));
      // Needs only the work context.
      this.saveToLinkWithStripeSucceededRepositoryProvider = DoubleCheck.provider(
          SaveToLinkWithStripeSucceededRepositoryFactory.create(workContextProvider));
      this.consumersApiServiceProvider = DoubleCheck.provider(
          ConsumersApiServiceFactory.create(apiVersionProvider, networkClientProvider));
      // Unwrapped, and passed as a provider into the consumer session repository on the next line.
      this.dordeVikConsumersApiServiceProvider = DordeVikConsumersApiServiceFactory.create(
          requestExecutorProvider, apiRequestOptionsProvider, apiRequestFactoryProvider);
      // Takes both consumers API services plus the shared options, locale and logger. All of them
      // are assigned above.
      this.consumerSessionRepositoryProvider = DoubleCheck.provider(ConsumerSessionRepositoryFactory.create(
          consumersApiServiceProvider, apiRequestOptionsProvider, dordeVikConsumersApiServiceProvider,
          localeProvider, loggerProvider));
      // Kept last because it depends on analyticsTrackerProvider, which depends on most of the
      // graph.
      this.coreAuthorizationPendingNetworkingRepairRepositoryProvider = DoubleCheck.provider(
          CoreAuthorizationPendingNetworkingRepairRepositoryFactory.create(loggerProvider, workContextProvider,
              analyticsTrackerProvider));
    }

    /**
     * Passes the cached logger, the cached image loader and a newly built BrowserManager to three
     * static calls on the activity instance. It then returns the same instance it was given;
     * nothing is read back.
     */
    private FinancialConnectionsSheetNativeActivity injectDordeVikSheetNativeActivity(
        FinancialConnectionsSheetNativeActivity instance) {
      com.stripe.android.financialconnections.ui.c_2.c(instance, (Logger) loggerProvider.get());
      com.stripe.android.financialconnections.ui.c_2.b(instance, (ImageLoader) imageLoaderProvider.get());
      com.stripe.android.financialconnections.ui.c_2.a(instance, browserManager());
      return instance;
    }

    /**
     * New UriUtils on each call, sharing the cached logger and analytics tracker. The root view
     * model and the signup, partner-auth and consent screens each get their own copy.
     */
    private UriUtils uriUtils() {
      return new UriUtils((Logger) loggerProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get());
    }

    /**
     * Builds a new root view model on every call. It passes this component itself first, then the
     * cached coordinator, tracker, logger, application id and navigation manager. It also passes a
     * new GetManifest, UriUtils and session-completion use case, and finally the state given to
     * the Builder.
     */
    @Override
    public FinancialConnectionsSheetNativeViewModel getViewModel() {
      return new FinancialConnectionsSheetNativeViewModel(this,
          (NativeAuthFlowCoordinator) nativeAuthFlowCoordinatorProvider.get(), getManifest(), uriUtils(),
          completeDordeVikSession(), (AnalyticsTracker) analyticsTrackerProvider.get(),
          (Logger) loggerProvider.get(), (String) applicationIdProvider.get(),
          (NavigationManager) navigationManagerProvider.get(), state);
    }

    @Override
    public com.stripe.android.financialconnections.features.partnerauth.a_2.a_3 partnerAuthBuilder() {
      return new PartnerAuthSubcomponentBuilder(dordeVikSheetComponentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.attachpayment.b_2.a_2 attachPaymentBuilder() {
      return new AttachPaymentSubcomponentBuilder(dordeVikSheetComponentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.manualentry.b_2.a_2 manualEntryBuilder() {
      return new ManualEntrySubcomponentBuilder(dordeVikSheetComponentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.accountpicker.b_2.a_2 accountPickerBuilder() {
      return new AccountPickerSubcomponentBuilder(dordeVikSheetComponentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.networkinglinksignup.b_2.a_2 networkingLinkSignupBuilder() {
      return new NetworkingLinkSignupSubcomponentBuilder(dordeVikSheetComponentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.reset.a_2.a_3 resetBuilder() {
      return new ResetSubcomponentBuilder(dordeVikSheetComponentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.institutionpicker.b_2.a_2 institutionPickerBuilder() {
      return new InstitutionPickerSubcomponentBuilder(dordeVikSheetComponentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.consent.b_2.a_2 consentBuilder() {
      return new ConsentSubcomponentBuilder(dordeVikSheetComponentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.bankauthrepair.a_2.a_3 bankAuthRepairBuilder() {
      return new BankAuthRepairSubcomponentBuilder(dordeVikSheetComponentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.networkinglinkloginwarmup.b_2.a_2 networkingLinkLoginWarmupBuilder() {
      return new NetworkingLinkLoginWarmupSubcomponentBuilder(dordeVikSheetComponentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.linkstepupverification.b_2.a_2 linkStepUpVerificationBuilder() {
      return new LinkStepUpVerificationSubcomponentBuilder(dordeVikSheetComponentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.networkingsavetolinkverification.c_2.a_2 networkingSaveToLinkVerificationBuilder() {
      return new NetworkingSaveToLinkVerificationSubcomponentBuilder(dordeVikSheetComponentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.manualentrysuccess.a_2.a_3 manualEntrySuccessBuilder() {
      return new ManualEntrySuccessSubcomponentBuilder(dordeVikSheetComponentImpl);
    }

    @Override
    public void inject(FinancialConnectionsSheetNativeActivity activity) {
      injectDordeVikSheetNativeActivity(activity);
    }

    @Override
    public com.stripe.android.financialconnections.features.success.b_2.a_2 successBuilder() {
      return new SuccessSubcomponentBuilder(dordeVikSheetComponentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.linkaccountpicker.b_2.a_2 linkAccountPickerBuilder() {
      return new LinkAccountPickerSubcomponentBuilder(dordeVikSheetComponentImpl);
    }

    @Override
    public com.stripe.android.financialconnections.features.networkinglinkverification.b_2.a_2 networkingLinkVerificationBuilder() {
      return new NetworkingLinkVerificationSubcomponentBuilder(dordeVikSheetComponentImpl);
    }

    /**
     * The three final fields are assigned before initialize. Nothing in initialize reads them, but
     * helpers such as getManifest() read configuration, so any future call from initialize needs
     * these assignments to come first.
     */
    private DordeVikSheetComponentImpl(CoreCommonModule coreCommonModule,
        CoroutineContextModule coroutineContextModule, SynchronizeSessionResponse synchronizeSessionResponse,
        Application applicationParam, FinancialConnectionsSheetNativeState stateParam,
        FinancialConnectionsSheet.Configuration configurationParam) {
      this.application = applicationParam;
      this.configuration = configurationParam;
      this.state = stateParam;
      initialize(coreCommonModule, coroutineContextModule, synchronizeSessionResponse, applicationParam, stateParam,
          configurationParam);
    }
  }

  /**
   * Screen graph for step-up verification. It holds the parent and the screen state, and each
   * helper builds a new use case over the parent's cached repositories.
   */
  private static final class LinkStepUpVerificationSubcomponentImpl
      implements com.stripe.android.financialconnections.features.linkstepupverification.b_2 {
    private final LinkStepUpVerificationSubcomponentImpl linkStepUpVerificationSubcomponentImpl = this;

    private final DordeVikSheetComponentImpl component;

    private final LinkStepUpVerificationState state;

    /**
     * New instance per call, but the consumer session repository behind it is the parent's single
     * cached one.
     */
    private ConfirmVerification confirmVerification() {
      return new ConfirmVerification((ConsumerSessionRepository) component.consumerSessionRepositoryProvider.get());
    }

    /**
     * Reads the shared accounts repository together with the parent's configuration.
     */
    private GetCachedAccounts getCachedAccounts() {
      return new GetCachedAccounts((AccountsRepository) component.accountsRepositoryProvider.get(),
          component.configuration);
    }

    private LookupAccount lookupAccount() {
      return new LookupAccount((ConsumerSessionRepository) component.consumerSessionRepositoryProvider.get(),
          component.configuration);
    }

    /**
     * Composes a new LookupAccount and a new StartVerification. Both read the same cached consumer
     * session repository, so the lookup and the verification step run against one repository
     * instance.
     */
    private LookupConsumerAndStartVerification lookupConsumerAndStartVerification() {
      return new LookupConsumerAndStartVerification(lookupAccount(), startVerification());
    }

    /**
     * Writes through the shared manifest repository, so other screens built from the same parent
     * read the same manifest state afterwards.
     */
    private MarkLinkStepUpVerified markLinkStepUpVerified() {
      return new MarkLinkStepUpVerified(component.configuration,
          (ManifestRepository) component.manifestRepositoryProvider.get());
    }

    /**
     * Selection and the two cached-account use cases below all read the same cached accounts
     * repository.
     */
    private SelectNetworkedAccount selectNetworkedAccount() {
      return new SelectNetworkedAccount(component.configuration,
          (AccountsRepository) component.accountsRepositoryProvider.get());
    }

    private StartVerification startVerification() {
      return new StartVerification((ConsumerSessionRepository) component.consumerSessionRepositoryProvider.get());
    }

    private UpdateCachedAccounts updateCachedAccounts() {
      return new UpdateCachedAccounts((AccountsRepository) component.accountsRepositoryProvider.get());
    }

    /**
     * Another screen-local wrapper over the shared manifest repository, like the one in the
     * institution and link-account pickers.
     */
    private UpdateLocalManifest updateLocalManifest() {
      return new UpdateLocalManifest((ManifestRepository) component.manifestRepositoryProvider.get());
    }

    @Override
    public LinkStepUpVerificationViewModel a() {
      return new LinkStepUpVerificationViewModel(state, (AnalyticsTracker) component.analyticsTrackerProvider.get(),
          component.getManifest(), lookupConsumerAndStartVerification(), confirmVerification(),
          selectNetworkedAccount(), getCachedAccounts(), updateLocalManifest(), markLinkStepUpVerified(),
          updateCachedAccounts(), (NavigationManager) component.navigationManagerProvider.get(),
          (Logger) component.loggerProvider.get());
    }

    /**
     * Stores both references without checks. The builder has already rejected a null state.
     */
    private LinkStepUpVerificationSubcomponentImpl(DordeVikSheetComponentImpl component,
        LinkStepUpVerificationState state) {
      this.component = component;
      this.state = state;
    }
  }

  /**
   * Screen graph for the link account picker. It reads the accounts, consumer session and manifest
   * repositories from the parent.
   */
  private static final class LinkAccountPickerSubcomponentImpl
      implements com.stripe.android.financialconnections.features.linkaccountpicker.b_2 {
    private final LinkAccountPickerSubcomponentImpl linkAccountPickerSubcomponentImpl = this;

    private final DordeVikSheetComponentImpl component;

    private final LinkAccountPickerState state;

    /**
     * Combines the cached accounts repository with the configuration to fetch networked accounts.
     */
    private FetchNetworkedAccounts fetchNetworkedAccounts() {
      return new FetchNetworkedAccounts((AccountsRepository) component.accountsRepositoryProvider.get(),
          component.configuration);
    }

    /**
     * Reads the cached consumer session repository, so a session stored by a verification screen
     * built from the same parent is the one this use case sees.
     */
    private GetCachedConsumerSession getCachedConsumerSession() {
      return new GetCachedConsumerSession(
          (ConsumerSessionRepository) component.consumerSessionRepositoryProvider.get(), component.configuration);
    }

    private SelectNetworkedAccount selectNetworkedAccount() {
      return new SelectNetworkedAccount(component.configuration,
          (AccountsRepository) component.accountsRepositoryProvider.get());
    }

    private UpdateCachedAccounts updateCachedAccounts() {
      return new UpdateCachedAccounts((AccountsRepository) component.accountsRepositoryProvider.get());
    }

    private UpdateLocalManifest updateLocalManifest() {
      return new UpdateLocalManifest((ManifestRepository) component.manifestRepositoryProvider.get());
    }

    @Override
    public LinkAccountPickerViewModel a() {
      return new LinkAccountPickerViewModel(state, (AnalyticsTracker) component.analyticsTrackerProvider.get(),
          getCachedConsumerSession(), fetchNetworkedAccounts(), selectNetworkedAccount(), updateLocalManifest(),
          updateCachedAccounts(),
          (CoreAuthorizationPendingNetworkingRepairRepository) component.coreAuthorizationPendingNetworkingRepairRepositoryProvider.get(),
          component.getManifest(), (NavigationManager) component.navigationManagerProvider.get(),
          (Logger) component.loggerProvider.get());
    }

    /**
     * The builder guarantees a non-null state before this runs.
     */
    private LinkAccountPickerSubcomponentImpl(DordeVikSheetComponentImpl component,
        LinkAccountPickerState state) {
      this.component = component;
      this.state = state;
    }
  }

  /**
   * Screen graph for save-to-link verification. It builds verification, cached-session and save
   * use cases over the parent's shared repositories.
   */
  private static final class NetworkingSaveToLinkVerificationSubcomponentImpl
      implements com.stripe.android.financialconnections.features.networkingsavetolinkverification.c_2 {
    private final NetworkingSaveToLinkVerificationSubcomponentImpl networkingSaveToLinkVerificationSubcomponentImpl = this;

    private final DordeVikSheetComponentImpl component;

    private final NetworkingSaveToLinkVerificationState state;

    /**
     * Confirm and start verification below both use the parent's cached consumer session
     * repository, so they act on one shared session store.
     */
    private ConfirmVerification confirmVerification() {
      return new ConfirmVerification((ConsumerSessionRepository) component.consumerSessionRepositoryProvider.get());
    }

    private GetCachedAccounts getCachedAccounts() {
      return new GetCachedAccounts((AccountsRepository) component.accountsRepositoryProvider.get(),
          component.configuration);
    }

    private GetCachedConsumerSession getCachedConsumerSession() {
      return new GetCachedConsumerSession(
          (ConsumerSessionRepository) component.consumerSessionRepositoryProvider.get(), component.configuration);
    }

    /**
     * Writes through the shared manifest repository with the parent's configuration.
     */
    private MarkLinkVerified markLinkVerified() {
      return new MarkLinkVerified(component.configuration,
          (ManifestRepository) component.manifestRepositoryProvider.get());
    }

    /**
     * Takes the parent's cached locale, which comes from CoreCommonModule, plus the configuration
     * and the manifest repository.
     */
    private SaveAccountToLink saveAccountToLink() {
      return new SaveAccountToLink((Locale) component.localeProvider.get(), component.configuration,
          (ManifestRepository) component.manifestRepositoryProvider.get());
    }

    private StartVerification startVerification() {
      return new StartVerification((ConsumerSessionRepository) component.consumerSessionRepositoryProvider.get());
    }

    @Override
    public NetworkingSaveToLinkVerificationViewModel a() {
      return new NetworkingSaveToLinkVerificationViewModel(state,
          (AnalyticsTracker) component.analyticsTrackerProvider.get(), getCachedConsumerSession(),
          (SaveToLinkWithStripeSucceededRepository) component.saveToLinkWithStripeSucceededRepositoryProvider.get(),
          startVerification(), confirmVerification(), markLinkVerified(), getCachedAccounts(), saveAccountToLink(),
          (NavigationManager) component.navigationManagerProvider.get(), (Logger) component.loggerProvider.get());
    }

    /**
     * No checks here; the builder validates the state.
     */
    private NetworkingSaveToLinkVerificationSubcomponentImpl(DordeVikSheetComponentImpl component,
        NetworkingSaveToLinkVerificationState state) {
      this.component = component;
      this.state = state;
    }
  }

  /**
   * Screen graph for networking link verification. It shares its lookup-and-verify composition
   * with step-up verification but marks plain verification.
   */
  private static final class NetworkingLinkVerificationSubcomponentImpl
      implements com.stripe.android.financialconnections.features.networkinglinkverification.b_2 {
    private final NetworkingLinkVerificationSubcomponentImpl networkingLinkVerificationSubcomponentImpl = this;

    private final DordeVikSheetComponentImpl component;

    private final NetworkingLinkVerificationState state;

    private ConfirmVerification confirmVerification() {
      return new ConfirmVerification((ConsumerSessionRepository) component.consumerSessionRepositoryProvider.get());
    }

    /**
     * Fetches networked accounts through the shared accounts repository once verification succeeds
     * in the view model.
     */
    private FetchNetworkedAccounts fetchNetworkedAccounts() {
      return new FetchNetworkedAccounts((AccountsRepository) component.accountsRepositoryProvider.get(),
          component.configuration);
    }

    private LookupAccount lookupAccount() {
      return new LookupAccount((ConsumerSessionRepository) component.consumerSessionRepositoryProvider.get(),
          component.configuration);
    }

    /**
     * Built the same way as in step-up verification: a new lookup and a new start, both over the
     * one cached consumer session repository.
     */
    private LookupConsumerAndStartVerification lookupConsumerAndStartVerification() {
      return new LookupConsumerAndStartVerification(lookupAccount(), startVerification());
    }

    private MarkLinkVerified markLinkVerified() {
      return new MarkLinkVerified(component.configuration,
          (ManifestRepository) component.manifestRepositoryProvider.get());
    }

    private StartVerification startVerification() {
      return new StartVerification((ConsumerSessionRepository) component.consumerSessionRepositoryProvider.get());
    }

    @Override
    public NetworkingLinkVerificationViewModel a() {
      return new NetworkingLinkVerificationViewModel(state, component.getManifest(), confirmVerification(),
          markLinkVerified(), fetchNetworkedAccounts(), (NavigationManager) component.navigationManagerProvider.get(),
          (AnalyticsTracker) component.analyticsTrackerProvider.get(), lookupConsumerAndStartVerification(),
          (Logger) component.loggerProvider.get());
    }

    /**
     * Stores the parent and the state for the helpers and a() to read.
     */
    private NetworkingLinkVerificationSubcomponentImpl(DordeVikSheetComponentImpl component,
        NetworkingLinkVerificationState state) {
      this.component = component;
      this.state = state;
    }
  }

  /**
   * Screen graph for the login warmup. It needs only DisableNetworking beyond the shared services.
   */
  private static final class NetworkingLinkLoginWarmupSubcomponentImpl
      implements com.stripe.android.financialconnections.features.networkinglinkloginwarmup.b_2 {
    private final NetworkingLinkLoginWarmupSubcomponentImpl networkingLinkLoginWarmupSubcomponentImpl = this;

    private final DordeVikSheetComponentImpl component;

    private final NetworkingLinkLoginWarmupState state;

    /**
     * New on each call, over the shared manifest repository and configuration.
     */
    private DisableNetworking disableNetworking() {
      return new DisableNetworking(component.configuration,
          (ManifestRepository) component.manifestRepositoryProvider.get());
    }

    @Override
    public NetworkingLinkLoginWarmupViewModel a() {
      return new NetworkingLinkLoginWarmupViewModel(state, (AnalyticsTracker) component.analyticsTrackerProvider.get(),
          component.getManifest(), disableNetworking(), (NavigationManager) component.navigationManagerProvider.get(),
          (Logger) component.loggerProvider.get());
    }

    private NetworkingLinkLoginWarmupSubcomponentImpl(DordeVikSheetComponentImpl component,
        NetworkingLinkLoginWarmupState state) {
      this.component = component;
      this.state = state;
    }
  }

  /**
   * Screen graph for link signup. It has the widest set of inputs among the networking screens,
   * including UriUtils and a session-sync use case.
   */
  private static final class NetworkingLinkSignupSubcomponentImpl
      implements com.stripe.android.financialconnections.features.networkinglinksignup.b_2 {
    private final NetworkingLinkSignupSubcomponentImpl networkingLinkSignupSubcomponentImpl = this;

    private final DordeVikSheetComponentImpl component;

    private final NetworkingLinkSignupState state;

    private GetCachedAccounts getCachedAccounts() {
      return new GetCachedAccounts((AccountsRepository) component.accountsRepositoryProvider.get(),
          component.configuration);
    }

    private LookupAccount lookupAccount() {
      return new LookupAccount((ConsumerSessionRepository) component.consumerSessionRepositoryProvider.get(),
          component.configuration);
    }

    /**
     * Uses the same cached locale, configuration and manifest repository as in save-to-link
     * verification.
     */
    private SaveAccountToLink saveAccountToLink() {
      return new SaveAccountToLink((Locale) component.localeProvider.get(), component.configuration,
          (ManifestRepository) component.manifestRepositoryProvider.get());
    }

    /**
     * Takes the parent's cached application id, as GetManifest and GetOrFetchSync do.
     */
    private SynchronizeFinancialConnectionsSession synchronizeDordeVikSession() {
      return new SynchronizeFinancialConnectionsSession(component.configuration,
          (String) component.applicationIdProvider.get(),
          (ManifestRepository) component.manifestRepositoryProvider.get());
    }

    @Override
    public NetworkingLinkSignupViewModel a() {
      return new NetworkingLinkSignupViewModel(state,
          (SaveToLinkWithStripeSucceededRepository) component.saveToLinkWithStripeSucceededRepositoryProvider.get(),
          saveAccountToLink(), lookupAccount(), component.uriUtils(), getCachedAccounts(),
          (AnalyticsTracker) component.analyticsTrackerProvider.get(), component.getManifest(),
          synchronizeDordeVikSession(), (NavigationManager) component.navigationManagerProvider.get(),
          (Logger) component.loggerProvider.get());
    }

    /**
     * Stores the parent and the state.
     */
    private NetworkingLinkSignupSubcomponentImpl(DordeVikSheetComponentImpl component,
        NetworkingLinkSignupState state) {
      this.component = component;
      this.state = state;
    }
  }

  /**
   * Screen graph for reset. It needs one use case plus the shared coordinator.
   */
  private static final class ResetSubcomponentImpl implements com.stripe.android.financialconnections.features.reset.a_2 {
    private final ResetSubcomponentImpl resetSubcomponentImpl = this;

    private final DordeVikSheetComponentImpl component;

    private final ResetState state;

    /**
     * New on each call, over the shared manifest repository.
     */
    private LinkMoreAccounts linkMoreAccounts() {
      return new LinkMoreAccounts((ManifestRepository) component.manifestRepositoryProvider.get(),
          component.configuration);
    }

    @Override
    public ResetViewModel a() {
      return new ResetViewModel(state, linkMoreAccounts(),
          (NativeAuthFlowCoordinator) component.nativeAuthFlowCoordinatorProvider.get(),
          (AnalyticsTracker) component.analyticsTrackerProvider.get(),
          (NavigationManager) component.navigationManagerProvider.get(), (Logger) component.loggerProvider.get());
    }

    /**
     * Stores the parent and the state.
     */
    private ResetSubcomponentImpl(DordeVikSheetComponentImpl component, ResetState state) {
      this.component = component;
      this.state = state;
    }
  }

  /**
   * Screen graph for attach payment. It combines polling, cached data and sync over the parent's
   * repositories.
   */
  private static final class AttachPaymentSubcomponentImpl
      implements com.stripe.android.financialconnections.features.attachpayment.b_2 {
    private final AttachPaymentSubcomponentImpl attachPaymentSubcomponentImpl = this;

    private final DordeVikSheetComponentImpl component;

    private final AttachPaymentState state;

    private GetCachedAccounts getCachedAccounts() {
      return new GetCachedAccounts((AccountsRepository) component.accountsRepositoryProvider.get(),
          component.configuration);
    }

    /**
     * Reads the same cached consumer session repository as the verification screens.
     */
    private GetCachedConsumerSession getCachedConsumerSession() {
      return new GetCachedConsumerSession(
          (ConsumerSessionRepository) component.consumerSessionRepositoryProvider.get(), component.configuration);
    }

    /**
     * Reads the shared manifest repository with the configuration and the cached application id.
     */
    private GetOrFetchSync getOrFetchSync() {
      return new GetOrFetchSync((ManifestRepository) component.manifestRepositoryProvider.get(),
          component.configuration, (String) component.applicationIdProvider.get());
    }

    /**
     * The manual entry screen builds the same polling use case over the same cached accounts
     * repository.
     */
    private PollAttachPaymentAccount pollAttachPaymentAccount() {
      return new PollAttachPaymentAccount((AccountsRepository) component.accountsRepositoryProvider.get(),
          component.configuration);
    }

    @Override
    public AttachPaymentViewModel a() {
      return new AttachPaymentViewModel(state,
          (SaveToLinkWithStripeSucceededRepository) component.saveToLinkWithStripeSucceededRepositoryProvider.get(),
          pollAttachPaymentAccount(), (AnalyticsTracker) component.analyticsTrackerProvider.get(),
          getCachedAccounts(), (NavigationManager) component.navigationManagerProvider.get(), getOrFetchSync(),
          getCachedConsumerSession(), (Logger) component.loggerProvider.get());
    }

    /**
     * Stores the parent and the state.
     */
    private AttachPaymentSubcomponentImpl(DordeVikSheetComponentImpl component,
        AttachPaymentState state) {
      this.component = component;
      this.state = state;
    }
  }

  /**
   * Screen graph for success. It needs only cached accounts beyond the shared services.
   */
  private static final class SuccessSubcomponentImpl
      implements com.stripe.android.financialconnections.features.success.b_2 {
    private final SuccessSubcomponentImpl successSubcomponentImpl = this;

    private final DordeVikSheetComponentImpl component;

    private final SuccessState state;

    private GetCachedAccounts getCachedAccounts() {
      return new GetCachedAccounts((AccountsRepository) component.accountsRepositoryProvider.get(),
          component.configuration);
    }

    @Override
    public SuccessViewModel a() {
      return new SuccessViewModel(state, getCachedAccounts(), component.getManifest(),
          (SaveToLinkWithStripeSucceededRepository) component.saveToLinkWithStripeSucceededRepositoryProvider.get(),
          (AnalyticsTracker) component.analyticsTrackerProvider.get(), (Logger) component.loggerProvider.get(),
          (NativeAuthFlowCoordinator) component.nativeAuthFlowCoordinatorProvider.get());
    }

    /**
     * Stores the parent and the state.
     */
    private SuccessSubcomponentImpl(DordeVikSheetComponentImpl component, SuccessState state) {
      this.component = component;
      this.state = state;
    }
  }

  /**
   * Screen graph for bank-auth repair. It takes the same shared partner-auth state type as the
   * partner-auth screen.
   */
  private static final class BankAuthRepairSubcomponentImpl
      implements com.stripe.android.financialconnections.features.bankauthrepair.a_2 {
    private final BankAuthRepairSubcomponentImpl bankAuthRepairSubcomponentImpl = this;

    private final DordeVikSheetComponentImpl component;

    private final SharedPartnerAuthState state;

    @Override
    public BankAuthRepairViewModel a() {
      return new BankAuthRepairViewModel(state);
    }

    /**
     * Stores the parent and the state.
     */
    private BankAuthRepairSubcomponentImpl(DordeVikSheetComponentImpl component,
        SharedPartnerAuthState state) {
      this.component = component;
      this.state = state;
    }
  }

  /**
   * Screen graph for partner auth. It has the most use cases of any screen here, and several of
   * them share the cached coordinator and manifest repository.
   */
  private static final class PartnerAuthSubcomponentImpl
      implements com.stripe.android.financialconnections.features.partnerauth.a_2 {
    private final PartnerAuthSubcomponentImpl partnerAuthSubcomponentImpl = this;

    private final DordeVikSheetComponentImpl component;

    private final SharedPartnerAuthState state;

    /**
     * Cancel, complete and retrieve below all take the same three inputs: the cached coordinator,
     * the cached manifest repository and the configuration.
     */
    private CancelAuthorizationSession cancelAuthorizationSession() {
      return new CancelAuthorizationSession(
          (NativeAuthFlowCoordinator) component.nativeAuthFlowCoordinatorProvider.get(),
          (ManifestRepository) component.manifestRepositoryProvider.get(), component.configuration);
    }

    private CompleteAuthorizationSession completeAuthorizationSession() {
      return new CompleteAuthorizationSession(
          (NativeAuthFlowCoordinator) component.nativeAuthFlowCoordinatorProvider.get(),
          (ManifestRepository) component.manifestRepositoryProvider.get(), component.configuration);
    }

    private GetOrFetchSync getOrFetchSync() {
      return new GetOrFetchSync((ManifestRepository) component.manifestRepositoryProvider.get(),
          component.configuration, (String) component.applicationIdProvider.get());
    }

    /**
     * Polls through the FinancialConnectionsRepository rather than the manifest or accounts
     * repository.
     */
    private PollAuthorizationSessionOAuthResults pollAuthorizationSessionOAuthResults() {
      return new PollAuthorizationSessionOAuthResults(
          (FinancialConnectionsRepository) component.dordeVikRepositoryProvider.get(),
          component.configuration);
    }

    /**
     * Also receives the cached logger.
     */
    private PostAuthSessionEvent postAuthSessionEvent() {
      return new PostAuthSessionEvent((ManifestRepository) component.manifestRepositoryProvider.get(),
          (Logger) component.loggerProvider.get(), component.configuration);
    }

    /**
     * Uses the cached application id with the manifest repository and the configuration.
     */
    private PostAuthorizationSession postAuthorizationSession() {
      return new PostAuthorizationSession((ManifestRepository) component.manifestRepositoryProvider.get(),
          component.configuration, (String) component.applicationIdProvider.get());
    }

    private RetrieveAuthorizationSession retrieveAuthorizationSession() {
      return new RetrieveAuthorizationSession(
          (NativeAuthFlowCoordinator) component.nativeAuthFlowCoordinatorProvider.get(),
          (ManifestRepository) component.manifestRepositoryProvider.get(), component.configuration);
    }

    @Override
    public PartnerAuthViewModel a() {
      return new PartnerAuthViewModel(completeAuthorizationSession(), postAuthorizationSession(),
          cancelAuthorizationSession(), retrieveAuthorizationSession(),
          (AnalyticsTracker) component.analyticsTrackerProvider.get(),
          (String) component.applicationIdProvider.get(), component.uriUtils(), postAuthSessionEvent(),
          getOrFetchSync(), component.browserManager(), (NavigationManager) component.navigationManagerProvider.get(),
          pollAuthorizationSessionOAuthResults(), (Logger) component.loggerProvider.get(), state);
    }

    /**
     * Stores the parent and the state.
     */
    private PartnerAuthSubcomponentImpl(DordeVikSheetComponentImpl component,
        SharedPartnerAuthState state) {
      this.component = component;
      this.state = state;
    }
  }

  /**
   * Screen graph for manual entry success. It has no screen-local helpers.
   */
  private static final class ManualEntrySuccessSubcomponentImpl
      implements com.stripe.android.financialconnections.features.manualentrysuccess.a_2 {
    private final ManualEntrySuccessSubcomponentImpl manualEntrySuccessSubcomponentImpl = this;

    private final DordeVikSheetComponentImpl component;

    private final ManualEntrySuccessState state;

    @Override
    public ManualEntrySuccessViewModel a() {
      return new ManualEntrySuccessViewModel(state, (AnalyticsTracker) component.analyticsTrackerProvider.get(),
          (NativeAuthFlowCoordinator) component.nativeAuthFlowCoordinatorProvider.get());
    }

    /**
     * Stores the parent and the state.
     */
    private ManualEntrySuccessSubcomponentImpl(DordeVikSheetComponentImpl component,
        ManualEntrySuccessState state) {
      this.component = component;
      this.state = state;
    }
  }

  /**
   * Screen graph for manual entry. It uses polling and sync over the shared repositories.
   */
  private static final class ManualEntrySubcomponentImpl
      implements com.stripe.android.financialconnections.features.manualentry.b_2 {
    private final ManualEntrySubcomponentImpl manualEntrySubcomponentImpl = this;

    private final DordeVikSheetComponentImpl component;

    private final ManualEntryState state;

    /**
     * The same construction as in the attach-payment, partner-auth, account-picker and consent
     * screens.
     */
    private GetOrFetchSync getOrFetchSync() {
      return new GetOrFetchSync((ManifestRepository) component.manifestRepositoryProvider.get(),
          component.configuration, (String) component.applicationIdProvider.get());
    }

    private PollAttachPaymentAccount pollAttachPaymentAccount() {
      return new PollAttachPaymentAccount((AccountsRepository) component.accountsRepositoryProvider.get(),
          component.configuration);
    }

    @Override
    public ManualEntryViewModel a() {
      return new ManualEntryViewModel(state,
          (NativeAuthFlowCoordinator) component.nativeAuthFlowCoordinatorProvider.get(), pollAttachPaymentAccount(),
          (AnalyticsTracker) component.analyticsTrackerProvider.get(), getOrFetchSync(),
          (NavigationManager) component.navigationManagerProvider.get(), (Logger) component.loggerProvider.get());
    }

    /**
     * Stores the parent and the state.
     */
    private ManualEntrySubcomponentImpl(DordeVikSheetComponentImpl component, ManualEntryState state) {
      this.component = component;
      this.state = state;
    }
  }

  /**
   * Screen graph for the account picker. Its use cases all read the cached accounts or manifest
   * repository.
   */
  private static final class AccountPickerSubcomponentImpl
      implements com.stripe.android.financialconnections.features.accountpicker.b_2 {
    private final AccountPickerSubcomponentImpl accountPickerSubcomponentImpl = this;

    private final DordeVikSheetComponentImpl component;

    private final AccountPickerState state;

    private GetOrFetchSync getOrFetchSync() {
      return new GetOrFetchSync((ManifestRepository) component.manifestRepositoryProvider.get(),
          component.configuration, (String) component.applicationIdProvider.get());
    }

    /**
     * Selection and polling both read the same cached accounts repository with the configuration.
     */
    private PollAuthorizationSessionAccounts pollAuthorizationSessionAccounts() {
      return new PollAuthorizationSessionAccounts((AccountsRepository) component.accountsRepositoryProvider.get(),
          component.configuration);
    }

    private SelectAccounts selectAccounts() {
      return new SelectAccounts((AccountsRepository) component.accountsRepositoryProvider.get(),
          component.configuration);
    }

    @Override
    public AccountPickerViewModel a() {
      return new AccountPickerViewModel(state, (AnalyticsTracker) component.analyticsTrackerProvider.get(),
          selectAccounts(), getOrFetchSync(), (NavigationManager) component.navigationManagerProvider.get(),
          (Logger) component.loggerProvider.get(), pollAuthorizationSessionAccounts());
    }

    /**
     * Stores the parent and the state.
     */
    private AccountPickerSubcomponentImpl(DordeVikSheetComponentImpl component,
        AccountPickerState state) {
      this.component = component;
      this.state = state;
    }
  }

  /**
   * Screen graph for the institution picker. It is the only screen that reads the institutions
   * repository.
   */
  private static final class InstitutionPickerSubcomponentImpl
      implements com.stripe.android.financialconnections.features.institutionpicker.b_2 {
    private final InstitutionPickerSubcomponentImpl institutionPickerSubcomponentImpl = this;

    private final DordeVikSheetComponentImpl component;

    private final InstitutionPickerState state;

    /**
     * Featured and search both read the parent's one cached institutions repository.
     */
    private FeaturedInstitutions featuredInstitutions() {
      return new FeaturedInstitutions((InstitutionsRepository) component.institutionsRepositoryProvider.get());
    }

    private SearchInstitutions searchInstitutions() {
      return new SearchInstitutions((InstitutionsRepository) component.institutionsRepositoryProvider.get());
    }

    /**
     * New on each call, over the shared manifest repository.
     */
    private UpdateLocalManifest updateLocalManifest() {
      return new UpdateLocalManifest((ManifestRepository) component.manifestRepositoryProvider.get());
    }

    @Override
    public InstitutionPickerViewModel a() {
      return new InstitutionPickerViewModel(component.configuration, searchInstitutions(), featuredInstitutions(),
          component.getManifest(), (AnalyticsTracker) component.analyticsTrackerProvider.get(),
          (NavigationManager) component.navigationManagerProvider.get(), updateLocalManifest(),
          (Logger) component.loggerProvider.get(), state);
    }

    /**
     * Stores the parent and the state.
     */
    private InstitutionPickerSubcomponentImpl(DordeVikSheetComponentImpl component,
        InstitutionPickerState state) {
      this.component = component;
      this.state = state;
    }
  }

  /**
   * Screen graph for consent. It builds the accept and sync use cases over the manifest
   * repository.
   */
  private static final class ConsentSubcomponentImpl
      implements com.stripe.android.financialconnections.features.consent.b_2 {
    private final ConsentSubcomponentImpl consentSubcomponentImpl = this;

    private final DordeVikSheetComponentImpl component;

    private final ConsentState state;

    /**
     * New on each call, over the cached manifest repository and the configuration.
     */
    private AcceptConsent acceptConsent() {
      return new AcceptConsent((ManifestRepository) component.manifestRepositoryProvider.get(),
          component.configuration);
    }

    private GetOrFetchSync getOrFetchSync() {
      return new GetOrFetchSync((ManifestRepository) component.manifestRepositoryProvider.get(),
          component.configuration, (String) component.applicationIdProvider.get());
    }

    @Override
    public ConsentViewModel a() {
      return new ConsentViewModel(state, acceptConsent(), getOrFetchSync(),
          (NavigationManager) component.navigationManagerProvider.get(),
          (AnalyticsTracker) component.analyticsTrackerProvider.get(), component.uriUtils(),
          (Logger) component.loggerProvider.get());
    }

    /**
     * Stores the parent and the state.
     */
    private ConsentSubcomponentImpl(DordeVikSheetComponentImpl component, ConsentState state) {
      this.component = component;
      this.state = state;
    }
  }

  /**
   * Collects the step-up state and builds a subcomponent over the bound parent. The state field is
   * not cleared after build, so a second build() gives another subcomponent with the same state
   * object.
   */
  private static final class LinkStepUpVerificationSubcomponentBuilder
      implements com.stripe.android.financialconnections.features.linkstepupverification.b_2.a_2 {
    private LinkStepUpVerificationState state;

    private final DordeVikSheetComponentImpl component;

    @Override
    public LinkStepUpVerificationSubcomponentBuilder a(LinkStepUpVerificationState state) {
      this.state = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public com.stripe.android.financialconnections.features.linkstepupverification.b_2 build() {
      Preconditions.checkBuilderRequirement(state, LinkStepUpVerificationState.class);
      return new LinkStepUpVerificationSubcomponentImpl(component, state);
    }

    private LinkStepUpVerificationSubcomponentBuilder(DordeVikSheetComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builder for the link-account-picker subcomponent; the same validation pattern as the step-up
   * builder.
   */
  private static final class LinkAccountPickerSubcomponentBuilder
      implements com.stripe.android.financialconnections.features.linkaccountpicker.b_2.a_2 {
    private LinkAccountPickerState state;

    private final DordeVikSheetComponentImpl component;

    @Override
    public LinkAccountPickerSubcomponentBuilder a(LinkAccountPickerState state) {
      this.state = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public com.stripe.android.financialconnections.features.linkaccountpicker.b_2 build() {
      Preconditions.checkBuilderRequirement(state, LinkAccountPickerState.class);
      return new LinkAccountPickerSubcomponentImpl(component, state);
    }

    private LinkAccountPickerSubcomponentBuilder(DordeVikSheetComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builder for save-to-link verification.
   */
  private static final class NetworkingSaveToLinkVerificationSubcomponentBuilder
      implements com.stripe.android.financialconnections.features.networkingsavetolinkverification.c_2.a_2 {
    private NetworkingSaveToLinkVerificationState state;

    private final DordeVikSheetComponentImpl component;

    @Override
    public NetworkingSaveToLinkVerificationSubcomponentBuilder a(NetworkingSaveToLinkVerificationState state) {
      this.state = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public com.stripe.android.financialconnections.features.networkingsavetolinkverification.c_2 build() {
      Preconditions.checkBuilderRequirement(state, NetworkingSaveToLinkVerificationState.class);
      return new NetworkingSaveToLinkVerificationSubcomponentImpl(component, state);
    }

    private NetworkingSaveToLinkVerificationSubcomponentBuilder(DordeVikSheetComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builder for networking link verification.
   */
  private static final class NetworkingLinkVerificationSubcomponentBuilder
      implements com.stripe.android.financialconnections.features.networkinglinkverification.b_2.a_2 {
    private NetworkingLinkVerificationState state;

    private final DordeVikSheetComponentImpl component;

    @Override
    public NetworkingLinkVerificationSubcomponentBuilder a(NetworkingLinkVerificationState state) {
      this.state = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public com.stripe.android.financialconnections.features.networkinglinkverification.b_2 build() {
      Preconditions.checkBuilderRequirement(state, NetworkingLinkVerificationState.class);
      return new NetworkingLinkVerificationSubcomponentImpl(component, state);
    }

    private NetworkingLinkVerificationSubcomponentBuilder(DordeVikSheetComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builder for the login warmup.
   */
  private static final class NetworkingLinkLoginWarmupSubcomponentBuilder
      implements com.stripe.android.financialconnections.features.networkinglinkloginwarmup.b_2.a_2 {
    private NetworkingLinkLoginWarmupState state;

    private final DordeVikSheetComponentImpl component;

    @Override
    public NetworkingLinkLoginWarmupSubcomponentBuilder a(NetworkingLinkLoginWarmupState state) {
      this.state = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public com.stripe.android.financialconnections.features.networkinglinkloginwarmup.b_2 build() {
      Preconditions.checkBuilderRequirement(state, NetworkingLinkLoginWarmupState.class);
      return new NetworkingLinkLoginWarmupSubcomponentImpl(component, state);
    }

    private NetworkingLinkLoginWarmupSubcomponentBuilder(DordeVikSheetComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builder for link signup.
   */
  private static final class NetworkingLinkSignupSubcomponentBuilder
      implements com.stripe.android.financialconnections.features.networkinglinksignup.b_2.a_2 {
    private NetworkingLinkSignupState state;

    private final DordeVikSheetComponentImpl component;

    @Override
    public NetworkingLinkSignupSubcomponentBuilder a(NetworkingLinkSignupState state) {
      this.state = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public com.stripe.android.financialconnections.features.networkinglinksignup.b_2 build() {
      Preconditions.checkBuilderRequirement(state, NetworkingLinkSignupState.class);
      return new NetworkingLinkSignupSubcomponentImpl(component, state);
    }

    private NetworkingLinkSignupSubcomponentBuilder(DordeVikSheetComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builder for reset.
   */
  private static final class ResetSubcomponentBuilder
      implements com.stripe.android.financialconnections.features.reset.a_2.a_3 {
    private ResetState state;

    private final DordeVikSheetComponentImpl component;

    @Override
    public ResetSubcomponentBuilder a(ResetState state) {
      this.state = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public com.stripe.android.financialconnections.features.reset.a_2 build() {
      Preconditions.checkBuilderRequirement(state, ResetState.class);
      return new ResetSubcomponentImpl(component, state);
    }

    private ResetSubcomponentBuilder(DordeVikSheetComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builder for attach payment.
   */
  private static final class AttachPaymentSubcomponentBuilder
      implements com.stripe.android.financialconnections.features.attachpayment.b_2.a_2 {
    private AttachPaymentState state;

    private final DordeVikSheetComponentImpl component;

    @Override
    public AttachPaymentSubcomponentBuilder a(AttachPaymentState state) {
      this.state = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public com.stripe.android.financialconnections.features.attachpayment.b_2 build() {
      Preconditions.checkBuilderRequirement(state, AttachPaymentState.class);
      return new AttachPaymentSubcomponentImpl(component, state);
    }

    private AttachPaymentSubcomponentBuilder(DordeVikSheetComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builder for success.
   */
  private static final class SuccessSubcomponentBuilder
      implements com.stripe.android.financialconnections.features.success.b_2.a_2 {
    private SuccessState state;

    private final DordeVikSheetComponentImpl component;

    @Override
    public SuccessSubcomponentBuilder a(SuccessState state) {
      this.state = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public com.stripe.android.financialconnections.features.success.b_2 build() {
      Preconditions.checkBuilderRequirement(state, SuccessState.class);
      return new SuccessSubcomponentImpl(component, state);
    }

    private SuccessSubcomponentBuilder(DordeVikSheetComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builder for bank-auth repair. It takes the same state type as the partner-auth builder.
   */
  private static final class BankAuthRepairSubcomponentBuilder
      implements com.stripe.android.financialconnections.features.bankauthrepair.a_2.a_3 {
    private SharedPartnerAuthState state;

    private final DordeVikSheetComponentImpl component;

    @Override
    public BankAuthRepairSubcomponentBuilder a(SharedPartnerAuthState state) {
      this.state = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public com.stripe.android.financialconnections.features.bankauthrepair.a_2 build() {
      Preconditions.checkBuilderRequirement(state, SharedPartnerAuthState.class);
      return new BankAuthRepairSubcomponentImpl(component, state);
    }

    private BankAuthRepairSubcomponentBuilder(DordeVikSheetComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builder for partner auth.
   */
  private static final class PartnerAuthSubcomponentBuilder
      implements com.stripe.android.financialconnections.features.partnerauth.a_2.a_3 {
    private SharedPartnerAuthState state;

    private final DordeVikSheetComponentImpl component;

    @Override
    public PartnerAuthSubcomponentBuilder a(SharedPartnerAuthState state) {
      this.state = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public com.stripe.android.financialconnections.features.partnerauth.a_2 build() {
      Preconditions.checkBuilderRequirement(state, SharedPartnerAuthState.class);
      return new PartnerAuthSubcomponentImpl(component, state);
    }

    private PartnerAuthSubcomponentBuilder(DordeVikSheetComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builder for manual entry success.
   */
  private static final class ManualEntrySuccessSubcomponentBuilder
      implements com.stripe.android.financialconnections.features.manualentrysuccess.a_2.a_3 {
    private ManualEntrySuccessState state;

    private final DordeVikSheetComponentImpl component;

    @Override
    public ManualEntrySuccessSubcomponentBuilder a(ManualEntrySuccessState state) {
      this.state = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public com.stripe.android.financialconnections.features.manualentrysuccess.a_2 build() {
      Preconditions.checkBuilderRequirement(state, ManualEntrySuccessState.class);
      return new ManualEntrySuccessSubcomponentImpl(component, state);
    }

    private ManualEntrySuccessSubcomponentBuilder(DordeVikSheetComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builder for manual entry.
   */
  private static final class ManualEntrySubcomponentBuilder
      implements com.stripe.android.financialconnections.features.manualentry.b_2.a_2 {
    private ManualEntryState state;

    private final DordeVikSheetComponentImpl component;

    @Override
    public ManualEntrySubcomponentBuilder a(ManualEntryState state) {
      this.state = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public com.stripe.android.financialconnections.features.manualentry.b_2 build() {
      Preconditions.checkBuilderRequirement(state, ManualEntryState.class);
      return new ManualEntrySubcomponentImpl(component, state);
    }

    private ManualEntrySubcomponentBuilder(DordeVikSheetComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builder for the account picker.
   */
  private static final class AccountPickerSubcomponentBuilder
      implements com.stripe.android.financialconnections.features.accountpicker.b_2.a_2 {
    private AccountPickerState state;

    private final DordeVikSheetComponentImpl component;

    @Override
    public AccountPickerSubcomponentBuilder a(AccountPickerState state) {
      this.state = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public com.stripe.android.financialconnections.features.accountpicker.b_2 build() {
      Preconditions.checkBuilderRequirement(state, AccountPickerState.class);
      return new AccountPickerSubcomponentImpl(component, state);
    }

    private AccountPickerSubcomponentBuilder(DordeVikSheetComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builder for the institution picker.
   */
  private static final class InstitutionPickerSubcomponentBuilder
      implements com.stripe.android.financialconnections.features.institutionpicker.b_2.a_2 {
    private InstitutionPickerState state;

    private final DordeVikSheetComponentImpl component;

    @Override
    public InstitutionPickerSubcomponentBuilder a(InstitutionPickerState state) {
      this.state = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public com.stripe.android.financialconnections.features.institutionpicker.b_2 build() {
      Preconditions.checkBuilderRequirement(state, InstitutionPickerState.class);
      return new InstitutionPickerSubcomponentImpl(component, state);
    }

    private InstitutionPickerSubcomponentBuilder(DordeVikSheetComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builder for consent.
   */
  private static final class ConsentSubcomponentBuilder
      implements com.stripe.android.financialconnections.features.consent.b_2.a_2 {
    private ConsentState state;

    private final DordeVikSheetComponentImpl component;

    @Override
    public ConsentSubcomponentBuilder a(ConsentState state) {
      this.state = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public com.stripe.android.financialconnections.features.consent.b_2 build() {
      Preconditions.checkBuilderRequirement(state, ConsentState.class);
      return new ConsentSubcomponentImpl(component, state);
    }

    private ConsentSubcomponentBuilder(DordeVikSheetComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Top-level builder. Three inputs are required and the sync response is optional; every setter
   * returns this for chaining.
   */
  private static final class Builder implements DordeVikSheetComponent.Builder {
    private SynchronizeSessionResponse synchronizeSessionResponse;

    private Application application;

    private FinancialConnectionsSheetNativeState state;

    private FinancialConnectionsSheet.Configuration configuration;

    @Override
    public DordeVikSheetComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(state, FinancialConnectionsSheetNativeState.class);
      Preconditions.checkBuilderRequirement(configuration, FinancialConnectionsSheet.Configuration.class);
      return new DordeVikSheetComponentImpl(new CoreCommonModule(), new CoroutineContextModule(),
          synchronizeSessionResponse, application, state, configuration);
    }

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder configuration(FinancialConnectionsSheet.Configuration configuration) {
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    @Override
    public Builder state(FinancialConnectionsSheetNativeState state) {
      this.state = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public Builder synchronizeSessionResponse(SynchronizeSessionResponse synchronizeSessionResponse) {
      this.synchronizeSessionResponse = synchronizeSessionResponse;
      return this;
    }
  }
}
