/*
 * Drives sign-in, sign-out and related account requests against a REST backend through
 * RequestExecutor, and returns untyped RxJava Observables. Each of login, changePassword and
 * createAccount builds a LoginRequest, records companyId in a field and runs one chain:
 * authenticate, an optional per-site retry, a status check, persisting credentials and settings,
 * fetching prices and the remote cart, deciding whether carts need merging, checkout, and a
 * listener notification on the main thread. A request is registered in PendingLoginRequests before
 * it is sent, and its response is accepted only while it is still registered, so logout, which
 * clears that registry, makes in-flight responses fail. Session data lives in the static
 * SessionState and in two key-value stores that later calls read back.
 */
package com.torlera.core.services;

import app.exception.CustomerDeactivatedException;
import app.exception.CustomerNotFoundException;
import app.exception.NoBranchStockException;
import app.exception.NoSitesException;
import app.exception.RequestNotPendingException;
import app.exception.FendeMexException;
import app.exception.SubscriptionException;
import app.exception.UserDeactivatedException;

import app.support.BooleanFlagAdapter;
import app.support.CartTotals;
import app.support.ContactPointMapper;
import app.support.FormFields;
import app.support.MainThreadScheduler;
import app.support.PendingLoginRequests;
import app.support.RecentInputTracker;
import app.support.ScanListener;
import app.support.SessionState;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.tracking.AppInfo;
import app.tracking.BranchStore;
import app.tracking.LoginStore;
import app.tracking.PreferenceStore;
import app.tracking.SecureStorage;

import io.reactivex.functions.Function;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.CartMerge;
import com.torlera.core.models.services.AuthenticateUserQRRequest;
import com.torlera.core.models.services.AuthenticateUserQRResponse;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.DeactivateUserResponse;
import com.torlera.core.models.services.GetCustomerChannelRequest;
import com.torlera.core.models.services.GetCustomerChannelResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.IntershopServiceRequest;
import com.torlera.core.models.services.LoginRequest;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.ResetPasswordResponse;
import com.torlera.core.models.services.helpers.Request;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LoginServiceImpl implements LoginService {
    /**
     * Set by each login entry point before the chain is built, and read later by storeLoginData
     * and updateSessionCompany, so a second entry call made while a chain is still running changes
     * the value the first chain uses.
     */
    private String companyId;
    private final RequestExecutor client;
    private final ShoppingCartService sessionManager;
    private final SecureStorage preferences;
    private final PreferenceStore secureStorage;
    private final BranchStore cartStorage;
    private final LoginStore customerService;
    private final ConfigService configManager;
    private final CartService cartService;
    private final ContactPointMapper customerTypeMapper;
    /**
     * Holds LoginRequests awaiting a response; authenticate adds to it, and verifyLoginRequest and
     * logout clear it.
     */
    private final PendingLoginRequests loginCache;
    private final QuotationService sessionStore;
    private final StoreService approvalService;
    private final AppInfo deviceInfo;
    private static final Logger logger = Logger.getLogger(LoginServiceImpl.class.getName());

    public LoginServiceImpl(RequestExecutor client, ShoppingCartService sessionManager, SecureStorage preferences, PreferenceStore secureStorage, BranchStore cartStorage, LoginStore customerService, ConfigServiceImpl configManager, CartService cartService, ContactPointMapper customerTypeMapper, PendingLoginRequests loginCache, QuotationService sessionStore, StoreService approvalService, AppInfo deviceInfo) {
        this.client = client;
        this.sessionManager = sessionManager;
        this.preferences = preferences;
        this.secureStorage = secureStorage;
        this.cartStorage = cartStorage;
        this.customerService = customerService;
        this.configManager = configManager;
        this.cartService = cartService;
        this.customerTypeMapper = customerTypeMapper;
        this.loginCache = loginCache;
        this.sessionStore = sessionStore;
        this.approvalService = approvalService;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Runs only when the customer type is EMPLOYEE and the default company id equals the literal
     * checked here; the bundled JSON is parsed as one Branch and saved as a one-element array.
     * Both the boxed and the primitive boolean type get BooleanFlagAdapter, so every boolean field
     * of Branch is read through it.
     */
    private void storeBranches(LoginResponse response) {
        if ("EMPLOYEE".equals(response.getSettings().getCustomerType()) && "1401".equals(configManager.getDefaultCompanyConfig().getCompanyID())) {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Boolean.class, new BooleanFlagAdapter())
                    .registerTypeAdapter(Boolean.TYPE, new BooleanFlagAdapter())
                    .create();
            Branch[] branches = {gson.fromJson(loadBranchesJson(), Branch.class)};
            cartStorage.saveBranches(branches);
        }
    }

    /**
     * The request is registered as pending when this method is called, that is while the chain is
     * assembled, not when it is subscribed. The response then passes LoginErrorChecker, which
     * throws for most failure codes but lets NOCUST, NOUSER and ERROR_USERNAME through, and after
     * that verifyLoginRequest.
     */
    private Observable authenticate(final LoginRequest request) {

        loginCache.addRequest(request);

        return client.observeRequestWithRecovery(
                new Request<>(LoginResponse.class)
                        .setUrl("https://{domain}/EXT-REST-API/{company}/authenticateUser/{locale}/1.2;sid=")
                        .setRequestBody(request)
                        .setErrorChecker(new LoginErrorChecker(sessionManager))
        )
                .map(response -> verifyLoginRequest(request, (LoginResponse) response));
    }

    /**
     * Each step receives the previous step's emission cast to the type it expects, so reordering
     * the flatMaps breaks the casts. A failure in any step ends the chain with that error, except
     * an addItems failure, which becomes CART_MERGE_FAILED. updateSessionCompany runs on
     * MainThreadScheduler because it calls listeners, and the final observeOn hands the result to
     * subscribers on the io scheduler.
     */
    private Observable runLoginChain(final LoginRequest request) {

        return authenticate(request)
                .flatMap(response -> checkCustomerChannel(request, (LoginResponse) response))
                .flatMap(response -> failOnErrorStatus((LoginResponse) response))
                .flatMap(response -> finishLogin(request, (LoginResponse) response))
                .flatMap(response -> storeLoginData(request, (LoginResponse) response))
                .flatMap(localCart -> loadCartMerge((GetShoppingCartResponse) localCart))
                .flatMap(cartMergeInfo -> resolveCartMerge((CartMerge) cartMergeInfo))
                .flatMap(mergeResult -> completeMerge((LoginService.CartMergeResult) mergeResult))
                .observeOn(MainThreadScheduler.getInstance())
                .map(mergeResult -> updateSessionCompany((LoginService.CartMergeResult) mergeResult))
                .observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    // Tries the site ids in order, switching to the first live company of the list before each login attempt
    private Observable tryCompanies(final List companyIds, final LoginRequest request, final String selectedCompany) {

        // companyIds is the mutable site list from the channel response and is consumed in place:
        // every attempt removes its head, and all recursive calls share the same list.
        if (companyIds.isEmpty()) {
            return Observable.error(new NoSitesException());
        }

        List<ConfigResponse.CompanyConfig> companies = configManager.getConfig().getSupportedCompanies();

        for (ConfigResponse.CompanyConfig configCompany : companies) {
            // Only the head of the list is compared; the supported companies are scanned until one
            // has that id and is live.
            if (((String) companyIds.get(0)).equals(configCompany.getCompanyID()) && configCompany.isLive()) {
                // The company code and locale preferences are switched before authenticate is
                // called, so the request goes out for this site; loginWithCompany and
                // handleCompanyError put selectedCompany back only on a NOCUST or NOUSER reply or
                // on an error.
                preferences.put("preferences_company_code", (String) companyIds.get(0));
                ConfigResponse.CompanyConfig defaultCompany = configManager.getDefaultCompanyConfig();
                preferences.put("preferences_default_locale", defaultCompany.getDefaultShopLocale());
                companyIds.remove(0);
                // The recursion runs inside flatMap, so this level's onErrorResumeNext also sees
                // errors from deeper attempts. Example with ids [A, B], both live: A answers
                // NOUSER, the list is now [B] and B is tried; if B throws a non-FendeMex error,
                // the list is empty and every level's handler ends with NoSitesException.
                return authenticate(request)
                        .flatMap(response -> loginWithCompany(selectedCompany, companyIds, request, (LoginResponse) response))
                        .onErrorResumeNext((Function) appError -> handleCompanyError(selectedCompany, companyIds, request, (Throwable) appError));
            }
        }

        // A first id with no live match in the supported companies is dropped without a login
        // attempt. If that empties the list, the result is FendeMexException rather than the
        // NoSitesException of an empty list on entry.
        companyIds.remove(0);

        return companyIds.isEmpty() ? Observable.error(new FendeMexException()) : tryCompanies(companyIds, request, selectedCompany);
    }

    /**
     * The \\A delimiter matches only at the start of input, so the scanner's single token is the
     * whole resource, and an empty resource gives an empty string. A failure while closing the
     * stream is only logged.
     */
    private String loadBranchesJson() {

        InputStream input = this.getClass().getResourceAsStream("/mitarbeitershop.json");
        Scanner scanner = new Scanner(input, "UTF-8").useDelimiter("\\A");
        String result = scanner.hasNext() ? scanner.next() : "";

        scanner.close();

        try {
            input.close();
        } catch (IOException exception) {
            logger.log(Level.SEVERE, exception.toString(), exception);
        }
        return result;
    }

    // Only accepts responses to login requests that are still pending
    private LoginResponse verifyLoginRequest(final LoginRequest request, final LoginResponse response) {

        // Accepting a response clears every pending request, not just this one, so when two login
        // chains are in flight, the first reply accepted makes the other fail with
        // RequestNotPendingException.
        if (loginCache.getRequests().contains(request)) {
            loginCache.clearRequests();
        } else {
            throw new RequestNotPendingException();
        }
        return response;
    }


    /**
     * Reads the customer and user ids from the current session response, so it needs a logged-in
     * session; the ids are saved to customerService before sessionManager.refresh runs, and the
     * deactivation response is passed on unchanged.
     */
    private DeactivateUserResponse clearDeactivatedUser(DeactivateUserResponse response) {

        customerService.saveLogin(getLoginResponse().getUser().getCustomerID(), getLoginResponse().getUser().getUserID());
        sessionManager.refresh();

        return response;
    }

    /**
     * The stored company code, or the literal default when none is stored, becomes
     * selectedCompany, the code restored after a site attempt fails.
     */
    private Observable loginWithSites(final LoginRequest request, final GetCustomerChannelResponse response) {
        return tryCompanies(response.getSiteIds(), request, preferences.get("preferences_company_code", "1401"));
    }

    /**
     * Discards the error and re-emits the original response, so checkCustomerChannel falls back to
     * it whatever went wrong in the channel lookup or the site walk.
     */
    private static ObservableSource recoverLogin(LoginResponse response, Throwable appError) {
        return Observable.just(response);
    }

    /**
     * Remote items are counted with CartTotals.countItems and local items by list length. Example:
     * local 2 and remote 3 gives CART_MERGE_NECESSARY; local 2 and remote 0 posts the two items
     * and yields SUCCESSFUL, or CART_MERGE_FAILED if addItems errors, so a failed upload does not
     * fail the login; local 0 yields SUCCESSFUL whatever the remote count.
     */
    private ObservableSource resolveCartMerge(final CartMerge cartMergeInfo) {
        List localItems = cartMergeInfo.getLocalCart().getCart().getItems();
        int remoteCount = CartTotals.countItems(cartMergeInfo.getRemoteCart(), true);
        int localCount = localItems.size();

        if (localCount > 0 && remoteCount > 0) {
            // Both carts have items — offer merge option
            return Observable.just(LoginService.CartMergeResult.CART_MERGE_NECESSARY);
        } else if (localCount > 0 && remoteCount == 0) {
            // Only the local cart has items — add them to the remote cart
            return cartService.addItems(localItems, "merge-use-local")
                    .map(success -> mergeSuccess((Boolean) success))
                    .onErrorReturn(appError -> mergeFailure((Throwable) appError));
        } else {
            // Local cart empty — nothing to merge
            return Observable.just(LoginService.CartMergeResult.SUCCESSFUL);
        }
    }

    /**
     * Ignores the checkout flag so the merge result passes through unchanged.
     */
    private static LoginService.CartMergeResult keepMergeResult(LoginService.CartMergeResult mergeResult, Boolean checkoutResult) {
        return mergeResult;
    }

    /**
     * Quotations are cleared and the open approval count is refreshed for every result, as a side
     * effect when this step runs. checkout runs for SUCCESSFUL and CART_MERGE_FAILED but is
     * skipped for CART_MERGE_NECESSARY, and a checkout error fails the whole login chain.
     */
    private ObservableSource completeMerge(final LoginService.CartMergeResult mergeResult) {

        sessionStore.clearQuotations();
        approvalService.refreshOpenApprovalCount();

        return (mergeResult != LoginService.CartMergeResult.CART_MERGE_NECESSARY)
                ? cartService.checkout().map(checkoutResult -> keepMergeResult(mergeResult, (Boolean) checkoutResult))
                : Observable.just(LoginService.CartMergeResult.CART_MERGE_NECESSARY);
    }

    /**
     * Hands the companyId field to every registered ScanListener; runLoginChain invokes this on
     * MainThreadScheduler.
     */
    private LoginService.CartMergeResult updateSessionCompany(final LoginService.CartMergeResult mergeResult) {

        for (ScanListener listener : SessionState.getListeners()) {
            listener.onCodeScanned(companyId);
        }
        return mergeResult;
    }

    /**
     * The onErrorResumeNext covers both the channel lookup and the whole site walk, so a BADPAS or
     * deactivation error from a site attempt is also replaced by the original response. When the
     * walk succeeds, that site's LoginResponse continues down the chain in place of the first one.
     */
    private Observable checkCustomerChannel(final LoginRequest request, final LoginResponse response) {

        // The customer channel fallback runs only when the request carries a customer id, which
        // only createAccount sets. If the lookup fails, the original NOCUST/NOUSER response is
        // passed on, and failOnErrorStatus then turns it into FendeMexException.
        return ("NOCUST".equals(response.getStatusCode()) || "NOUSER".equals(response.getStatusCode())) && request.getCustomerID() != null
                ? getCustomerChannel(request.getCustomerID())
                .flatMap(channelResponse -> loginWithSites(request, (GetCustomerChannelResponse) channelResponse))
                .onErrorResumeNext((Function) appError -> recoverLogin(response, (Throwable) appError))
                : Observable.just(response);
    }

    /**
     * LoginErrorChecker lets NOCUST, NOUSER and ERROR_USERNAME through so the channel fallback can
     * act; here any of them still left becomes FendeMexException, thrown inside flatMap and so
     * delivered as an error.
     */
    private static ObservableSource failOnErrorStatus(final LoginResponse response) {

        if (!"NOCUST".equals(response.getStatusCode()) && !"NOUSER".equals(response.getStatusCode()) && !"ERROR_USERNAME".equals(response.getStatusCode())) {
            return Observable.just(response);
        }
        throw new FendeMexException();
    }

    /**
     * Runs all stores synchronously before emitting, and clears the cached dashboard entry first
     * so a later dashboard request is not answered from the cache.
     */
    private Observable finishLogin(LoginRequest request, LoginResponse response) {

        client.clearCacheEntries("https://{domainMM}/mobile/service/index.php/dashboard/{company}/{language}/11/{debug}");
        storeCredentials(request, response);
        storeSettings(response);
        storeFirstContractPref(response);
        storeBranches(response);
        return Observable.just(response);
    }

    /**
     * Persists the response as JSON, fills SessionState with ids, mobile number, user name,
     * password and response, and tracks the login with the companyId field. Its result is
     * cartService.getPrices(), whose emission the next step treats as the local cart.
     */
    private Observable storeLoginData(final LoginRequest request, final LoginResponse response) {

        preferences.put("preferences_login_response", new Gson().toJson(response));
        SessionState.setSession(response.getUser().getCustomerID(), response.getUser().getUserID(), request.getMobileNumber(), response.getUser().getUserName(), request.getPassword(), response);
        sessionManager.trackLogin(companyId, customerTypeMapper.mapCustomerType(response.getSettings().getCustomerType()));

        return cartService.getPrices();
    }

    private static CartMerge mergeCarts(final GetShoppingCartResponse localCart, final GetShoppingCartResponse remoteCart) {
        return new CartMerge(localCart, remoteCart);
    }

    /**
     * Fetches the remote cart and pairs it with the local cart from the previous step, which is
     * taken from the closure, not fetched again.
     */
    private Observable loadCartMerge(final GetShoppingCartResponse localCart) {
        return cartService.refreshCart().map(remoteCart -> mergeCarts(localCart, (GetShoppingCartResponse) remoteCart));
    }

    /**
     * Returns SUCCESSFUL whatever the Boolean, including false.
     */
    private static CartMergeResult mergeSuccess(Boolean success) {
        return CartMergeResult.SUCCESSFUL;
    }

    /**
     * Logs the cause and turns it into a result, so the login chain continues.
     */
    private static CartMergeResult mergeFailure(Throwable appError) {
        logger.log(Level.SEVERE, appError.toString(), appError);
        return CartMergeResult.CART_MERGE_FAILED;
    }

    /**
     * Only NOCUST and NOUSER move on to the next site, after selectedCompany is restored; any
     * other status, such as OK or ERROR_USERNAME, ends the walk with this response and leaves this
     * site's code stored.
     */
    private Observable loginWithCompany(final String selectedCompany, final List companyIds, final LoginRequest request, final LoginResponse response) {

        if ("NOCUST".equals(response.getStatusCode()) || "NOUSER".equals(response.getStatusCode())) {
            preferences.put("preferences_company_code", selectedCompany);
            return tryCompanies(companyIds, request, selectedCompany);
        }
        return Observable.just(response);
    }

    private ObservableSource handleCompanyError(final String selectedCompany, final List companyIds, final LoginRequest request, final Throwable appError) {

        preferences.put("preferences_company_code", selectedCompany);
        // FendeMexException stops the walk over sites. LoginErrorChecker raises it for BADPAS,
        // and an exhausted list raises it too. Any other error moves on to the next remaining site
        // id.
        return appError instanceof FendeMexException ? Observable.error(appError) : tryCompanies(companyIds, request, selectedCompany);
    }

    /**
     * Drops the cart emitted by the refresh in logout.
     */
    private static void ignoreCart(GetShoppingCartResponse response) {
    }

    private static void logError(Throwable appError) {
        logger.log(Level.SEVERE, appError.toString(), appError);
    }

    /**
     * The value -1 marks the preference as unset, so only the first login stores 1 or 0 from
     * showContracts; later logins and logout leave it alone.
     */
    private void storeFirstContractPref(LoginResponse response) {

        if ("-1".equals(preferences.get("preferences_first_contract_response", "-1"))) {
            preferences.put("preferences_first_contract_response", response.getSettings().isShowContracts() ? "1" : "0");
        }
    }

    /**
     * Passes each setting to sessionManager.showMessage with a fixed index and key, using -1 for
     * consumerGroups and orsyIndicator. The plant id and customer names are looked up in the
     * address field lists by FormFields.findFieldValue, and showCart is called once after all
     * values are set.
     */
    private void storeSettings(LoginResponse response) {

        sessionManager.showMessage(1, "saleschannel", response.getSettings().getSalesChannel());
        sessionManager.showMessage(2, "division", response.getSettings().getDivision());
        sessionManager.showMessage(3, "marketsegment", response.getSettings().getMarketSegment());
        sessionManager.showMessage(5, "areaOfBusiness", response.getSettings().getAreaOfBusiness());
        sessionManager.showMessage(6, "customerType", response.getSettings().getCustomerType());
        sessionManager.showMessage(7, "consumerGroup", response.getUser().getHighestPriorityConsumerGroup());

        // consumerGroups is sent only when the list is non-empty, joined with commas, so A and B
        // become A,B.
        if (response.getUser().getConsumerGroups() != null && !response.getUser().getConsumerGroups().isEmpty()) {
            sessionManager.showMessage(-1, "consumerGroups", String.join(",", response.getUser().getConsumerGroups()));
        }
        sessionManager.showMessage(8, "regioKey", response.getSettings().getRegioKey());
        sessionManager.showMessage(9, "customerSalesStatus", response.getSettings().getCustomerSalesStatus());
        sessionManager.showMessage(10, "plantId", FormFields.findFieldValue(response.getSubsidiary().getAddress(), "PlantId"));
        sessionManager.showMessage(11, "customerName", FormFields.findFieldValue(response.getCustomer().getAddress(), "Name1"));
        sessionManager.showMessage(12, "customerName2", FormFields.findFieldValue(response.getCustomer().getAddress(), "Name2"));
        sessionManager.showMessage(13, "userFirstName", response.getUser().getFirstName());
        sessionManager.showMessage(14, "userLastName", response.getUser().getLastName());
        sessionManager.showMessage(15, "userSalutation", response.getUser().getSalutation());
        sessionManager.showMessage(16, "customerId", response.getUser().getCustomerID());
        sessionManager.showMessage(17, "userId", response.getUser().getUserID());
        sessionManager.showMessage(18, "customerClip", response.getSettings().getCustomerClip());
        sessionManager.showMessage(-1, "orsyIndicator", response.getSettings().getOrsyIndicator());
        sessionManager.showCart();
    }

    /**
     * Ids and user name are stored only when the response carries a customer id, and the mobile
     * number only when the request has one, so otherwise earlier values stay; the password is
     * written on every login and is blanked by logout.
     */
    private void storeCredentials(LoginRequest request, LoginResponse response) {

        if (response.getUser().getCustomerID() != null) {
            secureStorage.put("preferences_customer_id", response.getUser().getCustomerID());
            secureStorage.put("preferences_user_id", response.getUser().getUserID());
            secureStorage.put("preferences_user_name", response.getUser().getUserName());
        }

        if (request.getMobileNumber() != null) {
            secureStorage.put("preferences_mobile_number", request.getMobileNumber());
        }
        secureStorage.put("preferences_password", request.getPassword());
    }

    /**
     * Unlike the other endpoints, the company path segment is a fixed literal rather than the
     * {company} placeholder, and the result is cacheable. CustomerChannelErrorChecker turns non-OK
     * statuses into exceptions.
     */
    public Observable getCustomerChannel(final String customerId) {

        IntershopServiceRequest request = new GetCustomerChannelRequest();
        request.setCustomerID(customerId);

        return client.observeRequestWithRecovery(
                new Request<>(GetCustomerChannelResponse.class)
                        .setUrl("https://{domain}/EXT-REST-API/1401/getCustomerChannel/{locale}/1.0;sid=")
                        .setCacheable(true)
                        .setRequestBody(request)
                        .setErrorChecker(new CustomerChannelErrorChecker())
        );
    }

    /**
     * Builds a request keyed by mobile number; with no customer id set, NOCUST or NOUSER ends in
     * FendeMexException with no site walk.
     */
    @Override
    public Observable login(String mobileNumber, String password, String companyId) {

        this.companyId = companyId;

        LoginRequest request = new LoginRequest();
        request.setMobileNumber(mobileNumber);
        request.setPassword(password);
        request.setOs(deviceInfo.getPlatform().getId());

        return runLoginChain(request);
    }

    /**
     * Pending requests are cleared first, so a login response still in flight fails
     * verifyLoginRequest instead of restoring the session. The cart refresh is fire-and-forget: it
     * is subscribed here, its result is dropped and errors are only logged, while the remaining
     * resets run without waiting for it.
     */
    @Override
    public void logout() {

        loginCache.clearRequests();
        SessionState.clearSession();
        RecentInputTracker.archiveInput();
        sessionManager.showCart();

        for (ScanListener listener : SessionState.getListeners()) {
            listener.onLogout();
        }

        // Resets the password, the stored login response and the checkout choices to fixed values;
        // the stored ids and the mobile number remain.
        secureStorage.put("preferences_password", "");
        preferences.put("preferences_login_response", "");
        preferences.put("preferences_checkout_delivery_type", "DEFAULT");
        preferences.put("preferences_checkout_payment_type", "paymentTypeInvoice");
        preferences.put("preferences_delivery_address", "");
        preferences.put("preferences_order_confirmation", "");

        cartStorage.hasBranch("N000");

        cartService.refreshCart()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                        response -> ignoreCart((GetShoppingCartResponse) response),
                        error -> logError((Throwable) error)
                );

        sessionStore.clearQuotations();
        approvalService.refreshOpenApprovalCount();
        client.clearCacheEntries("https://{domainMM}/mobile/service/index.php/dashboard/{company}/{language}/11/{debug}");
    }

    @Override
    public LoginResponse getLoginResponse() {
        return SessionState.getLoginResponse();
    }

    /**
     * True only when a session response exists, has a rights list, and that list contains the
     * permission; no session gives false.
     */
    @Override
    public boolean isAccountActive(String permission) {

        LoginResponse loginResponse = getLoginResponse();

        return loginResponse != null && loginResponse.getRights() != null && loginResponse.getRights().contains(permission);
    }

    /**
     * Sends the ids and user name with an empty password to the password recovery endpoint; no
     * error checker is attached here.
     */
    @Override
    public Observable registerUser(String customerId, String userId, String userName) {

        IntershopServiceRequest request = new IntershopServiceRequest();
        request.setCustomerID(customerId);
        request.setUserID(userId);
        request.setUserName(userName);
        request.setPassword("");

        return client.observeRequestWithRecovery(
                new Request<>(ResetPasswordResponse.class)
                        .setUrl("https://{domain}/EXT-REST-API/{company}/doPasswordRecovery/{locale}/1.0;sid=")
                        .setRequestBody(request)
        );
    }

    /**
     * Updates the in-memory session and the persisted JSON together, so both hold the same
     * response.
     */
    @Override
    public void saveLoginResponse(LoginResponse response) {

        SessionState.setLoginResponse(response);
        preferences.put("preferences_login_response", new Gson().toJson(response));
    }

    /**
     * Sends the token to the QR authentication endpoint as an authenticated request, with no error
     * checker attached.
     */
    @Override
    public Observable requestPasswordReset(String resetToken) {

        AuthenticateUserQRRequest request = new AuthenticateUserQRRequest();
        request.setToken(resetToken);

        return client.observeRequestWithRecovery(
                new Request<>(AuthenticateUserQRResponse.class)
                        .setUrl("https://{domain}/EXT-REST-API/{company}/authenticateUserQr/{locale}/1.0;sid=")
                        .setAuthenticationRequired(true)
                        .setRequestBody(request)
        );
    }

    /**
     * Runs the same chain as login, but the request is keyed by user name instead of mobile
     * number.
     */
    @Override
    public Observable changePassword(String userName, String password, String companyId) {

        this.companyId = companyId;

        LoginRequest request = new LoginRequest();
        request.setUserName(userName);
        request.setPassword(password);
        request.setOs(deviceInfo.getPlatform().getId());

        return runLoginChain(request);
    }

    @Override
    public boolean isLoggedIn() {
        return SessionState.hasSession();
    }

    /**
     * The only entry point that sets a customer id, which enables the customer channel fallback.
     * The id is upper-cased with the default locale when the default company id equals the literal
     * checked here, and a null or empty userId is sent as 0.
     */
    @Override
    public Observable createAccount(String customerId, String userId, String password, String companyId) {

        this.companyId = companyId;

        String normalizedCustomerId = configManager.getDefaultCompanyConfig().getCompanyID().equals("1401")
                ? customerId.toUpperCase(Locale.getDefault())
                : customerId;

        LoginRequest request = new LoginRequest();
        request.setCustomerID(normalizedCustomerId);
        request.setUserID(userId == null || userId.isEmpty() ? "0" : userId);
        request.setPassword(password);
        request.setOs(deviceInfo.getPlatform().getId());

        return runLoginChain(request);
    }

    /**
     * Posts an empty authenticated request to the deactivateUser endpoint. On OK,
     * clearDeactivatedUser saves the session ids and refreshes sessionManager; other statuses
     * become errors through DeactivateUserErrorChecker.
     */
    @Override
    public Observable refreshSession() {

        Request<DeactivateUserResponse> request = new Request<>(DeactivateUserResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/deactivateUser/{locale}/1.0;sid=")
                .setRequestBody(new IntershopServiceRequest())
                .setAuthenticationRequired(true)
                .setErrorChecker(new DeactivateUserErrorChecker());

        return client.observeRequestWithRecovery(request)
                .map(response -> clearDeactivatedUser((DeactivateUserResponse) response));
    }

    // region Inner Types

    static class CustomerChannelErrorChecker implements Function {

        /**
         * OK passes and NOCUST raises CustomerNotFoundException; any other status raises
         * NoSitesException when the site list is empty and NoBranchStockException otherwise.
         * Inside the login chain, checkCustomerChannel replaces these errors with the original
         * response.
         */
        public GetCustomerChannelResponse check(GetCustomerChannelResponse response) {

            if ("OK".equals(response.getStatusCode())) {
                return response;
            }
            if ("NOCUST".equals(response.getStatusCode())) {
                throw new CustomerNotFoundException();
            }
            if (response.getSiteIds().isEmpty()) {
                throw new NoSitesException();
            }
            throw new NoBranchStockException();
        }

        /**
         * Casts and delegates to check, so a response of another type fails with
         * ClassCastException; the two other checkers follow the same pattern.
         */
        @Override
        public Object apply(Object o) {
            return check((GetCustomerChannelResponse) o);
        }
    }

    static class DeactivateUserErrorChecker implements Function {

        /**
         * OK passes and ERROR_DEACTIVATE_USER raises SubscriptionException; every other status,
         * including null, raises NoBranchStockException.
         */
        public DeactivateUserResponse check(DeactivateUserResponse response) {

            if ("OK".equals(response.getStatusCode())) {
                return response;
            }
            if ("ERROR_DEACTIVATE_USER".equals(response.getStatusCode())) {
                throw new SubscriptionException();
            }
            throw new NoBranchStockException();
        }

        @Override
        public Object apply(Object o) {
            return check((DeactivateUserResponse) o);
        }
    }

    static class LoginErrorChecker implements Function {

        private final ShoppingCartService sessionManager;

        public LoginErrorChecker(ShoppingCartService sessionManager) {
            this.sessionManager = sessionManager;
        }

        /**
         * The null check must come first because a switch on a null String throws
         * NullPointerException. OK also calls sessionManager.showItemCount(2) before returning.
         * NOCUST, NOUSER and ERROR_USERNAME are returned rather than thrown so the channel
         * fallback and site walk can inspect them; BADPAS raises FendeMexException, which
         * handleCompanyError treats as final, and unknown codes raise NoBranchStockException.
         */
        public LoginResponse check(LoginResponse response) {

            if (response.getStatusCode() == null) {
                throw new NoBranchStockException();
            }

            switch (response.getStatusCode()) {
                case "OK":
                    sessionManager.showItemCount(2);
                    return response;
                case "NOCUST":
                case "NOUSER":
                case "ERROR_USERNAME":
                    return response;
                case "ERROR":
                    throw new NoBranchStockException();
                case "CUSTOFF":
                    throw new CustomerDeactivatedException();
                case "USEROFF":
                    throw new UserDeactivatedException();
                case "BADPAS":
                    throw new FendeMexException();
                default:
                    throw new NoBranchStockException();
            }
        }

        @Override
        public Object apply(Object o) {
            return check((LoginResponse) o);
        }
    }

    // endregion
}
