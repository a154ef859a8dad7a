/*
 * Restores a saved login into SessionState, builds a cached auto-login stream, and later loads the
 * cart and cart badge from its result. It also runs the privacy consent flow through
 * checkPrivacyState, checkAttDecision, loadGdprVersion, showNewToolsDialog, loadGdprTools and
 * confirm, and reports install referrer parameters. initialize must run before start: start
 * subscribes to cartSubscription and reads displayCart, and both are set in initialize. The flags
 * privacyDismissed, consentHandled and cartReloadPending are shared between asynchronous callbacks
 * and later start calls. The subscriptions in disposables run until destroy.
 */
package com.torlera.core.presenters;

import app.contract.GdprView;

import app.exception.AuthenticationException;
import app.exception.FendeMexException;
import app.exception.SessionExpiredException;

import app.support.EventBus2;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ScanListener;
import app.support.ScreenCallbacks;
import app.support.SessionState;
import app.support.MarketingEventChecker;
import app.support.CartTotals;
import app.support.ValueCache;
import app.support.IntListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.shop.PrivacySettingsBuilder;

import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.torlera.core.helpers.general.PrivacySettings;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetGDPRCompanyToolsResponse;
import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.IntershopServiceResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.services.Refreshable;
import com.torlera.core.services.QuotationService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.StoreService;
import com.torlera.core.services.FeaturePromotion;
import com.torlera.core.services.CartService;
import com.torlera.core.services.PrivacySettingsStore;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService2;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.AnalyticsService;
import com.torlera.core.services.RequestExecutor;

import app.shop2.BranchEventUseCase;

import app.tracking.PermissionManager;
import app.tracking.SecureStorage;
import app.tracking.ScannedProductStore;
import app.tracking.SettingsCallback;
import app.tracking.AppInfo;
import app.tracking.ServiceListener;
import app.tracking.PreferenceStore;
import app.tracking.FeatureFlag;
import app.tracking.AuthorizationStatusProvider;
import app.tracking.TokenCodec;

import java.util.Arrays;
import java.util.stream.Collectors;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the app's main screen after start. It restores the stored session, runs the
 * automatic login, drives the privacy and GDPR consent flow, keeps the cart and badge counts
 * current, and records install referrer parameters. destroy only unregisters the event bus and
 * disposes subscriptions. The static listener lists are left to detachView, so both must
 * be called.
 */
public class AppStartPresenter implements OrderHistoryDetailView2, IntListener, ScanListener, FeaturePromotion.PromoListener, ScreenCallbacks {
    private final GdprView view;
    private final ConfigService configStore;
    private final ShoppingCartService2 cartService;
    private final StoreService approvalService;
    private final SecureStorage customerPrefs;
    private final AppInfo appMode;
    private final ShoppingCartService sessionManager;
    private final PreferenceStore prefsStore;
    private final LoginService loginService;
    private final FeatureFlag networkMonitor;
    private final FeaturePromotion featurePromotion;
    private final PrivacySettingsStore privacyRepository;
    private final QuotationService quotationService;
    private final SettingsCallback scannerSettings;
    private final AnalyticsService analyticsService;
    private final Refreshable sessionTimer;
    private final AuthorizationStatusProvider attStatusProvider;
    private final PrivacySettingsBuilder privacyBuilder;
    private final MarketingEventChecker featureFlags;
    private final TokenCodec defaultImageProvider;
    private final PermissionManager permissionCheck;
    private final ScannedProductStore scannedProducts;
    private final ServiceListener referrerSource;
    private final BranchEventUseCase branchEventUseCase;

    /**
     * Set by initialize and read by start, which hides the loading view when it is true.
     */
    private boolean displayCart;
    /**
     * Written by showNewToolsDialog and read by confirm, so confirm relies on a version response
     * having arrived first.
     */
    private GetGDPRCompanyVersionResponse gdprVersion;
    /**
     * Set by refreshSession after an automatic login. fetchCart reads it once, resets it,
     * and then loads the cart from the cached JSON instead of fetching it.
     */
    private boolean cartReloadPending = false;
    /**
     * Set when the settings screen is opened for new tools or a PrivacyCancelEvent arrives; while
     * true, later start calls skip showPrivacyIfNeeded.
     */
    private boolean privacyDismissed = false;
    /**
     * Set once consent has been applied, either from fetchStatus or because GDPR is disabled, so
     * checkPrivacyState neither fetches the status again nor resets settings again.
     */
    private boolean consentHandled = false;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Stays empty when no password is stored, so loadShoppingCart then gets no item, never calls
     * fetchCart and loads no cart.
     */
    private Observable cartSubscription = Observable.empty();

    /**
     * Only stores the collaborators and creates the disposable container; no work starts until
     * initialize.
     */
    public AppStartPresenter(GdprView gdprView,
                             ConfigService config,
                             SecureStorage customerPrefs,
                             AppInfo appInfo,
                             ShoppingCartService cart,
                             ScannedProductStore productStore,
                             ShoppingCartService2 cartService,
                             StoreService storeService,
                             PreferenceStore preferenceStore,
                             LoginService loginService,
                             FeatureFlag connectivityManager,
                             FeaturePromotion featurePromotion,
                             PrivacySettingsStore privacySettingsRepository,
                             QuotationService quotationService,
                             SettingsCallback scannerSettings,
                             AnalyticsService analyticsService,
                             Refreshable refreshableTimerManager,
                             AuthorizationStatusProvider attManager,
                             PrivacySettingsBuilder privacySettingsBuilder,
                             MarketingEventChecker featureFlagProvider,
                             TokenCodec defaultImageComponent,
                             PermissionManager permissionPresenter,
                             ServiceListener referrerClient,
                             BranchEventUseCase branchEventUseCase) {
        this.view = gdprView;
        this.configStore = config;
        this.cartService = cartService;
        this.approvalService = storeService;
        this.customerPrefs = customerPrefs;
        this.appMode = appInfo;
        this.sessionManager = cart;
        this.prefsStore = preferenceStore;
        this.loginService = loginService;
        this.networkMonitor = connectivityManager;
        this.featurePromotion = featurePromotion;
        this.privacyRepository = privacySettingsRepository;
        this.quotationService = quotationService;
        this.scannerSettings = scannerSettings;
        this.analyticsService = analyticsService;
        this.sessionTimer = refreshableTimerManager;
        this.attStatusProvider = attManager;
        this.privacyBuilder = privacySettingsBuilder;
        this.featureFlags = featureFlagProvider;
        this.defaultImageProvider = defaultImageComponent;
        this.permissionCheck = permissionPresenter;
        this.scannedProducts = productStore;
        this.referrerSource = referrerClient;
        this.branchEventUseCase = branchEventUseCase;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void initialize(boolean displayCart) {
        EventBus2.getInstance().register(this);
        this.displayCart = displayCart;
        // Missing preferences read as empty strings, so the checks below compare against "".
        String customerID = prefsStore.get("preferences_customer_id", "");
        String customerNumber = prefsStore.get("preferences_user_id", "");
        String mobileNumber = prefsStore.get("preferences_mobile_number", "");
        String login = prefsStore.get("preferences_user_name", "");
        String password = prefsStore.get("preferences_password", "");
        String loginResponseJSONString =
                customerPrefs.get("preferences_login_response", "");
        // The session is restored only when both the password and the cached login JSON are
        // present; a stored password with no cached response still starts the automatic login
        // below.
        if (!"".equals(password) && !"".equals(loginResponseJSONString)) {
            LoginResponse loginResponse =
                    new Gson().fromJson(loginResponseJSONString, LoginResponse.class);
            SessionState.restore(
                    customerID,
                    customerNumber,
                    mobileNumber,
                    login,
                    password,
                    loginResponse);
        }
        sessionManager.clearCart();
        sessionManager.showCart();
        analyticsService.track(ValueCache.getCache());
        sessionTimer.refresh();

        // The listener is registered only while no referrer URL is saved; its callback stores the
        // URL through saveInstallReferrer.
        if (customerPrefs.get("preferences_installreferrer_url", null) == null) {
            referrerSource.onServiceReady(url -> saveInstallReferrer(url));
        }

        // The preference is read again, so only a URL saved before this line is reported in this
        // call.
        String referrerUrl = customerPrefs.get("preferences_installreferrer_url", null);
        if (referrerUrl != null && !referrerUrl.isEmpty()) {
            applyInstallReferrerParams(referrerUrl);
        }
        sessionManager.showMessage(4, "version",
                appMode.getVersionName());
        sessionManager.showMessage(19, "systemTheme",
                appMode.getAppConfig().name());

        // Automatic login: createAccount is followed by refreshSession, which sets
        // cartReloadPending and loads the cart. handleLoginError turns any error into an empty
        // response, so the stream still emits one item. cache() means nothing runs until
        // loadShoppingCart subscribes in start, and later start calls replay the result instead of
        // logging in again.
        if (!"".equals(password)) {
            cartSubscription = loginService.createAccount(
                    customerID,
                    customerNumber,
                    password,
                    "auto"
            )
                    .flatMap(cartMergeResult ->
                            refreshSession((LoginService.CartMergeResult) cartMergeResult))
                    .observeOn(MainThreadScheduler.getInstance())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .onErrorReturn(loginServiceResponse ->
                            handleLoginError((Throwable) loginServiceResponse))
                    .cache();
        }

        // Seeds a default profile image token only when none is stored yet.
        if ("".equals(customerPrefs.get("preferences_default_profile_image", ""))) {
            customerPrefs.put("preferences_default_profile_image",
                    defaultImageProvider.getToken());
        }

        // The cart cache is emptied on every initialize, so fetchCart's cached path can only read
        // JSON written after this point.
        customerPrefs.put("preferences_cart_cache", "");

        // Static listener registrations. They are removed in detachView, not in destroy.
        CartService.addListener(this);
        RequestExecutor.listeners.add(this);

        // The badge shows the sum of both counts. For example, 2 quotations and 3 from getOpenApprovalCount
        // show 5. Errors are only printed.
        disposables.add(
                Observable.combineLatest(
                        quotationService.getQuotations(),
                        approvalService.getOpenApprovalCount(),
                        (quotations, approvals) -> addIntegers((Integer) quotations, (Integer) approvals))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(step -> view.showStep((Integer) step), t -> ((Throwable) t).printStackTrace()));

        // Sets the initial view flags; the listener callbacks registered above call it again
        // later.
        refreshMainView();

        // Branch events load only for a logged-in user who has granted background location. Errors
        // end the stream quietly through onErrorResumeNext, and any emitted items are ignored.
        if (loginService.isLoggedIn() && permissionCheck.isPermissionGranted(PermissionManager.Permission.ACCESS_BACKGROUND_LOCATION)) {
            disposables.add(branchEventUseCase.loadBranchEvents().onErrorResumeNext(Observable.empty())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .subscribe());
        }
    }

    public void onLoginSelected() {
        view.showDecline();
    }


    /**
     * Each call registers the SessionState and FeaturePromotion listeners, sets the tab options,
     * then runs privacy, cart, permission and onboarding checks in that order.
     */
    @Override
    public void start() {
        SessionState.addListener(this);
        FeaturePromotion.addListener(this);
        ConfigResponse.CompanyConfig companyConfig = configStore.getDefaultCompanyConfig();
        // The branches tab is shown when the company config enables it or when the company ID
        // equals "1543".
        boolean branches = companyConfig.isBranches() || "1543".equals(companyConfig.getCompanyID());
        view.setOptions(true, true, true, branches, true);
        // The scanner is enabled unless the company config disables it.
        scannerSettings.onSettingsChanged(true, branches, !companyConfig.isDisableScanner());
        if (displayCart) {
            view.hideLoading();
        }

        // A pending deep link is opened only once privacy settings exist.
        if (privacyRepository.currentSettings() != null) {
            view.openDynamicLink();
        }

        checkPrivacyState();

        loadShoppingCart();

        requestPermissionsIfNeeded();

        showWowOnboarding();
    }


    /**
     * Compares the stored ATT decision with the current one. A previous "" or "1" with a current
     * denial reloads the GDPR tools asynchronously and returns the settings unchanged. A previous
     * "0" with a current authorization returns null, so showPrivacyIfNeeded treats the settings as
     * missing. Example: first run denied gives "" and denied, so tools load and "0" is stored; the
     * next denied run sees "0" and does nothing.
     */
    private PrivacySettings checkAttDecision(PrivacySettings settings) {
        String previousAttDecision =
                customerPrefs.get("preferences_previous_att_decision", "");
        AuthorizationStatusProvider.AuthorizationStatus currentAttDecision = attStatusProvider.getStatus();

        if ("".equals(previousAttDecision) && currentAttDecision == AuthorizationStatusProvider.AuthorizationStatus.denied) {
            loadGdprTools();
        } else if ("1".equals(previousAttDecision) && currentAttDecision == AuthorizationStatusProvider.AuthorizationStatus.denied) {
            loadGdprTools();
        } else if ("0".equals(previousAttDecision) && currentAttDecision == AuthorizationStatusProvider.AuthorizationStatus.authorized) {
            settings = null;
        }

        // Any status other than authorized is stored as "0".
        customerPrefs.put("preferences_previous_att_decision", currentAttDecision ==
                AuthorizationStatusProvider.AuthorizationStatus.authorized ? "1" : "0");

        return settings;
    }

    /**
     * The loaded version goes to showNewToolsDialog on the main thread; errors are only printed.
     */
    private void loadGdprVersion() {
        disposables.add(privacyRepository.loadSettings()
                .observeOn(MainThreadScheduler.getInstance())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(response -> showNewToolsDialog((GetGDPRCompanyVersionResponse) response), t -> ((Throwable) t).printStackTrace()));
    }

    /**
     * Decides how consent is applied. Outside maintenance mode it fetches the consent status until
     * consentHandled is set. In maintenance mode it either resets the settings once, when the
     * company disables GDPR, or shows the privacy flow unless the user dismissed it.
     */
    private void checkPrivacyState() {
        ConfigResponse.CompanyConfig config = configStore.getDefaultCompanyConfig();
        boolean disablePrivacy = configStore.isMaintenanceMode();

        if (appMode.getLaunchType() == AppInfo.FIRST_LAUNCH) {
            privacyRepository.commitSettings();
        }
        privacyRepository.clearSettings();
        PrivacySettings settings = privacyRepository.currentSettings();
        // The ATT check runs whenever the provider reports isGranted, even when the settings it
        // returns are not used below, so its tool reload and stored decision still happen.
        if (attStatusProvider.isGranted()) settings = checkAttDecision(settings);

        if (!disablePrivacy) {
            if (!consentHandled) {
                // No schedulers are set here, so the callback runs on whatever thread fetchStatus
                // emits on.
                disposables.add(privacyRepository.fetchStatus()
                        .subscribe(loaded -> onPrivacyConsentLoaded((Boolean) loaded), t -> ((Throwable) t).printStackTrace()));
            }
        } else {
            if (config.isDisableGDPR()) {
                if (!consentHandled) {
                    privacyRepository.resetSettings();
                    consentHandled = true;
                    sessionManager.applyPrivacySettings();
                }
            } else {
                if (!privacyDismissed) {
                    showPrivacyIfNeeded(settings);
                }
            }
        }
    }

    /**
     * Used as a method reference by applyInstallReferrerParams. Example: "src=ads" gives ["src",
     * "ads"] and "promo" gives ["promo", null].
     */
    static public String[] splitParameter(String input) {
        return splitPair(input);
    }

    /**
     * Only the last flag varies, taken from featurePromotion.shouldShowContracts().
     */
    private void refreshMainView() {
        view.setFlags(false, false, false, false, featurePromotion.shouldShowContracts());
    }

    /**
     * Every start subscribes again. The cached login result is replayed and fetchCart runs each
     * time: after an automatic login the first start reads the cached cart JSON, and later starts
     * call refreshCart.
     */
    private void loadShoppingCart() {
        disposables.add(cartSubscription
                .flatMap(response -> fetchCart((IntershopServiceResponse) response))
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(response -> showCart((GetShoppingCartResponse) response),
                        t -> ((Throwable) t).printStackTrace()));
    }

    @Override
    public void pause() {
        cartService.clearCart();
    }

    @Override
    public void destroy() {
        // Static listeners stay registered. detachView must also be called.
        EventBus2.getInstance().unregister(this);
        disposables.dispose();
    }

    @Override
    public void detachView() {
        // Undoes the four static listener registrations made in initialize and start.
        CartService.removeListener(this);
        SessionState.removeListener(this);
        RequestExecutor.listeners.remove(this);
        FeaturePromotion.removeListener(this);
    }

    @Override
    public void onValueChanged(int value) {
        view.showProgress(value);
    }

    @Override
    public void onSearchTabSelected() {
        view.setChecks(false, false);
    }

    /**
     * setChecks pairs used here: search tab (false, false), scan (false, true), search (true,
     * false).
     */
    @Override
    public void startScan() {
        view.setChecks(false, true);
    }

    @Override
    public void openSearch() {
        view.setChecks(true, false);
    }

    @Override
    public void openBranches() {
        view.showHeader();
    }

    @Override
    public void onPromoSeen() {
        refreshMainView();
    }

    @Override
    public void onLogout() {
        refreshMainView();
    }

    @Override
    public void onCodeScanned(String invoiceNumber) {
        refreshMainView();
    }

    @Override
    public void onBranchesTabSelected() {
        view.showHeader();
    }

    @Override
    public void onCartTabSelected() {
        view.hideLoading();
    }

    @Override
    public void onAccountTabSelected() {
        view.showDecline();
    }

    @Override
    public void onHomeTabSelected() {
        view.showIntro();
    }

    public void onRegistrationSelected() {
        view.showDecline();
    }

    public void onHomeReselected() {
        view.showIntro();
    }

    /**
     * Consent is shown only when the flag is enabled and at least one scanned product is stored.
     */
    public void requestPermissionsIfNeeded() {
        if (networkMonitor.isEnabled() &&
                scannedProducts.getProducts().length > 0) {
            view.showConsent();
        }
    }

    /**
     * A missing dismissal preference defaults to "0", so onboarding shows until another value is
     * stored.
     */
    void showWowOnboarding() {
        if (featureFlags.isEnabled("wow") &&
                "0".equals(customerPrefs.get("preferences_wow_onboarding_dismissed",
                        "0"))) {
            view.showOnboarding("/onboarding_wow.json");
        }
    }

    /**
     * Unboxes both counts. combineLatest emits only after each source has emitted at least once,
     * then again on every new value from either.
     */
    private static Integer addIntegers(final Integer operand1, final Integer operand2) {
        return operand1 + operand2;
    }

    /**
     * Both null settings and settings enabled by default give the view a null version without any
     * request; only other settings load the GDPR version.
     */
    private void showPrivacyIfNeeded(PrivacySettings privacySettings) {
        if (privacySettings == null) {
            view.onGdprVersionReceived(null);
            return;
        }

        if (privacySettings.isEnabledByDefault()) {
            view.onGdprVersionReceived(null);
            return;
        }
        loadGdprVersion();
    }

    private void showCart(GetShoppingCartResponse shoppingCartResponse) {
        // Feeds the item count of the loaded cart into the badge through onValueChanged.
        onValueChanged(CartTotals.countItems(shoppingCartResponse, true));
    }

    /**
     * Only necessary tools and no normal tools: shows an informational dialog listing them. Any
     * normal tools: opens the settings screen and marks privacy as dismissed. Both lists empty:
     * nothing happens. The response is kept for confirm.
     */
    private void showNewToolsDialog(GetGDPRCompanyVersionResponse getGDPRCompanyVersionResponse) {
        // A null response leaves the earlier gdprVersion in place.
        if (getGDPRCompanyVersionResponse == null) return;

        // Stored before the branches, so confirm sees it even when both tool lists are empty.
        gdprVersion = getGDPRCompanyVersionResponse;

        if (!getGDPRCompanyVersionResponse.getNecessaryTools().isEmpty() &&
                getGDPRCompanyVersionResponse.getNormalTools().isEmpty()) {
            StringBuilder messageString =
                    new StringBuilder(
                            LocalizedStrings.translate("privacy_dialog_new_tools_description"));
            for (GetGDPRCompanyVersionResponse.Tool tool : getGDPRCompanyVersionResponse.getNecessaryTools()) {
                String label = LocalizedStrings.withCompanyName(tool.getLabel());
                // Each necessary tool label goes on its own line after a bullet.
                messageString.append("\n").append("•").append(label);
            }
            view.showLinks(LocalizedStrings.translate("privacy_dialog_new_tools_title"),
                    messageString.toString(),
                    LocalizedStrings.translate("STR_Confirm"));
        } else if (!getGDPRCompanyVersionResponse.getNecessaryTools().isEmpty() ||
                !getGDPRCompanyVersionResponse.getNormalTools().isEmpty()) {
            privacyDismissed = true;
            view.onGdprVersionReceived(getGDPRCompanyVersionResponse);
        }
    }

    /**
     * The loaded Boolean is not read; any successful result marks consent as handled and applies
     * the settings.
     */
    private void onPrivacyConsentLoaded(Boolean showPrivacy) {
        consentHandled = true;
        sessionManager.applyPrivacySettings();
    }

    /**
     * Delivered through the EventBus2 registration made in initialize; it stops arriving after
     * destroy unregisters.
     */
    @Subscribe
    public void onCancelPrivacySelection(BusEvents.PrivacyCancelEvent event) {
        privacyDismissed = true;
    }

    /**
     * Accepts every necessary tool from the stored version, saves the version number as a string,
     * then applies the settings.
     */
    @Override
    public void confirm() {
        for (GetGDPRCompanyVersionResponse.Tool tool : gdprVersion.getNecessaryTools()) {
            privacyRepository.setAccepted(tool.getToolKey(), true);
        }
        privacyRepository.saveVersion(String.valueOf(gdprVersion.getVersion()));
        sessionManager.applyPrivacySettings();
    }

    /**
     * Synced tools are passed to applyToolPreferences on the main thread; errors are only printed.
     */
    void loadGdprTools() {
        disposables.add(privacyRepository.syncSettings()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(response -> applyToolPreferences((GetGDPRCompanyToolsResponse) response), t -> ((Throwable) t).printStackTrace()));
    }

    /**
     * Builds fresh settings from the tool response, then re-enables each previously enabled key
     * whose tool is still in the response and is not ATT-relevant. Example: stored {a: true, b:
     * true, c: false}, b ATT-relevant and a present gives only a re-enabled. With no stored
     * settings the map is empty and the built settings are saved as they are.
     */
    private void applyToolPreferences(GetGDPRCompanyToolsResponse getGDPRCompanyToolsResponse) {
        PrivacySettings privacyCompanyPreferences =
                privacyRepository.currentSettings();
        PrivacySettings newPrivacySettings =
                privacyBuilder.buildPrivacySettings(getGDPRCompanyToolsResponse, false);

        Map<String, Boolean> keys = privacyCompanyPreferences != null
                ? privacyCompanyPreferences.getEnabledKeys() : new HashMap<>();

        for (Map.Entry<String, Boolean> set : keys.entrySet()) {
            GetGDPRCompanyToolsResponse.Tool tool = findTool(getGDPRCompanyToolsResponse, set.getKey());
            if (Boolean.TRUE.equals(set.getValue()) && tool != null && !tool.isAttRelevant()) {
                newPrivacySettings.setToolEnabled(set.getKey(), true);
            }
        }
        privacyRepository.applySettings(newPrivacySettings);
        sessionManager.applyPrivacySettings();
    }

    @Override
    public void onCancel() {
        view.showLoading();
    }

    @Override
    public void onConfirm() {
        view.showPolicy(LocalizedStrings.translate("erp_warning_title"),
                LocalizedStrings.translate("erp_warning_more_details"), "web-warning",
                LocalizedStrings.translate("erp_warning_details_title"),
                LocalizedStrings.translate("erp_warning_details_message"));
    }

    /**
     * Rebuilds the full key map for every lookup and returns null for a key no category contains.
     */
    private GetGDPRCompanyToolsResponse.Tool findTool(GetGDPRCompanyToolsResponse response, String tool) {
        HashMap<String, GetGDPRCompanyToolsResponse.Tool> mappedTools = toolsByKey(response);
        return mappedTools.get(tool);
    }

    /**
     * Merges the five tool categories by key. When a key appears in more than one category, the
     * later loop wins, so a key in both analytics and remarketing maps to the remarketing tool.
     */
    private HashMap<String, GetGDPRCompanyToolsResponse.Tool> toolsByKey(GetGDPRCompanyToolsResponse response) {
        HashMap<String, GetGDPRCompanyToolsResponse.Tool> mappedTools = new HashMap<>();
        for (GetGDPRCompanyToolsResponse.Tool tool : response.getTechnicallyEssential())
            mappedTools.put(tool.getToolKey(), tool);
        for (GetGDPRCompanyToolsResponse.Tool tool : response.getFeedback())
            mappedTools.put(tool.getToolKey(), tool);
        for (GetGDPRCompanyToolsResponse.Tool tool : response.getAnalytics())
            mappedTools.put(tool.getToolKey(), tool);
        for (GetGDPRCompanyToolsResponse.Tool tool : response.getComfortPersonalization())
            mappedTools.put(tool.getToolKey(), tool);
        for (GetGDPRCompanyToolsResponse.Tool tool : response.getRemarketing())
            mappedTools.put(tool.getToolKey(), tool);

        return mappedTools;
    }

    /**
     * The response argument is not used. The flag is read once and reset, so only the first cart
     * load after an automatic login reads the cached JSON.
     */
    private ObservableSource fetchCart(IntershopServiceResponse configResponse) {
        Observable observable;
        if (!cartReloadPending) {
            observable = cartService.refreshCart();
        } else {
            cartReloadPending = false;
            observable = Observable.just(
                    new Gson().fromJson(
                            customerPrefs.get("preferences_cart_cache", ""),
                            GetShoppingCartResponse.class));
        }
        return observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * A null URL is ignored, so the preference stays absent and the next initialize registers the
     * listener again.
     */
    private void saveInstallReferrer(String referrerUrl) {
        if (referrerUrl == null) return;

        customerPrefs.put("preferences_installreferrer_url",
                referrerUrl);
    }

    /**
     * The merge result is not used. The flag must be set before the cart load so that the
     * following fetchCart takes the cached path.
     */
    private ObservableSource refreshSession(LoginService.CartMergeResult cartMergeResult) {
        cartReloadPending = true;
        return sessionManager.loadCart(false);
    }

    /**
     * For the three session-related exception types the view is marked accepted and the user is
     * logged out; other errors are only printed. The empty response lets the cached stream
     * complete normally, so the cart still loads.
     */
    private IntershopServiceResponse handleLoginError(Throwable throwable) {
        throwable.printStackTrace();
        if (throwable instanceof FendeMexException || throwable instanceof AuthenticationException ||
                throwable instanceof SessionExpiredException) {
            view.setAccepted(true);
            loginService.logout();
        }
        return new IntershopServiceResponse();
    }

    /**
     * Reports each '&'-separated parameter as its own metric. Example: "Src=ads&promo" gives
     * "installreferrerUrl_src" with "ads", then "installreferrerUrl" with "promo".
     */
    private void applyInstallReferrerParams(String referrerUrl) {
        String[] params = referrerUrl.split("&");
        List<String[]> array =
                Arrays.stream(params).map(AppStartPresenter::splitParameter).collect(Collectors.toList());

        for (String[] arr : array) {
            String columnID = "";
            String columnValue = arr[1];
            // A null value means the parameter had no '=', so the whole text becomes the value and
            // the metric name gets no suffix.
            if (columnValue != null) {
                columnID = "_" + arr[0].toLowerCase();
            } else {
                columnValue = arr[0];
            }

            String metricName = "installreferrerUrl" + columnID;
            sessionManager.showMessage(-1, metricName, columnValue);
        }
    }

    // Always two elements; the value is null when the pair has no '='
    static private String[] splitPair(String pair) {
        // The split limit of 2 keeps any further '=' in the value, e.g. "a=b=c" gives ["a",
        // "b=c"]; copyOf pads with null when there is no '='.
        return Arrays.copyOf(pair.split("=", 2), 2);
    }
}
