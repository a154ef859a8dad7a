/*
 * Turns incoming link strings into calls on a CartScannerView. handleDeeplink parses the string as
 * a URI, reports it through the analytics field, then routes it by scheme. The tenant scheme goes
 * to handlePaymentCallback, which handles payment and receipt callbacks or looks the screen query
 * value up in the deeplinks table and calls that entry's handler with its query values in declared
 * order. http and https go to handleHttpUri, which matches the path against regexes, and two fixed
 * custom schemes go to the migration handlers. Background work subscribes on the io scheduler,
 * delivers on the main-thread scheduler and is held in one CompositeDisposable; login is
 * coordinated through two FlagStore flags that a later openLink call reads.
 */
package com.torlera.core.presenters;

import app.contract.CartScannerView;
import app.exception.FendeMexException;
import app.shop2.FendeMexAuthorizer;
import app.support.AppConfig;
import app.support.AppMigration;
import app.support.FlagStore;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;
import app.support.UpdateListener;
import app.tracking.AppInfo;
import app.tracking.PreferenceStore;
import app.tracking.SecureStorage;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;

import com.torlera.core.models.presenters.Deeplink;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetCategoryResponse;
import com.torlera.core.models.views.BranchFilterItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.PicoMessageService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.TranslationService;
import com.torlera.core.services.TranslationServiceImpl;

import io.reactivex.schedulers.Schedulers;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;
import static app.shop.UrlUtils.getDecodedQueryValue;
import static app.shop.UrlUtils.getQueryValue;
import static app.support.LocalizedStrings.translate;

/**
 * Implements UrlView and UpdateListener. The view and services come in through the constructor and
 * are never reassigned, so the only mutable state here is the disposables container and whatever
 * loginFlags holds.
 */
public class DeeplinkPresenter implements UrlView, UpdateListener {

    private static final Logger logger = Logger.getLogger( DeeplinkPresenter.class.getName() );
    /**
     * Flag name set when a link needs login, either by handleLogin or by a login-only screen
     * opened while logged out; openLink swaps it for WANTS_TO_LOGIN.
     */
    private static final String NEED_TO_START_LOGIN = "NEED_TO_START_LOGIN";
    /**
     * Second stage of the login handshake: while it is set, the next openLink call checks the
     * session and either shows progress or runs the link.
     */
    private static final String WANTS_TO_LOGIN = "WANTS_TO_LOGIN";
    /**
     * Preference key under which combineMigrationResults stores the app version code as a decimal
     * string, but only when the config refresh produced a non-null result.
     */
    private static final String PREFERENCES_LAST_CONFIG_UPDATE_VERSION = "preferences_last_config_update_version";
    /**
     * Compared against the URI host, not the path, in handlePaymentCallback. It is only reached
     * when the link has a query and its path matched none of the payment paths.
     */
    private static final String RECEIPT_PAYMENT_SUCCESS_HOST = "receiptPaymentSuccess";
    private static final String RECEIPT_PAYMENT_FAIL_HOST = "receiptPaymentFail";
    /**
     * Values passed to analytics.showItemCount by trackCustomerLogin: 4 when the customer asked to
     * register, 3 otherwise.
     */
    private static final int CustomerStatusNewCustomer = 4;
    private static final int CustomerStatusExistingCustomer = 3;
    private final CartScannerView view;
    private final ConfigService configRepository;
    private final ShoppingCartService analytics;
    private final PicoMessageService categoryService;
    private final TranslationService translationService;
    private final AppMigration appLinkHelper;
    private final SecureStorage preferences;
    private final PreferenceStore userPreferences;
    private final AppInfo appEnvironment;
    private final LoginService userSession;
    private final FendeMexAuthorizer garnetoSource;
    private final FlagStore loginFlags;

    /**
     * Maps a screen name, taken from the screen query value, to its Deeplink. It is a raw Map, so
     * lookups cast the value. It is filled once in the constructor and only read afterwards.
     */
    private final Map deeplinks;
    /**
     * Holds every background subscription, so pause and destroy can cancel pending category loads,
     * FendeMex checks and migration downloads.
     */
    private final CompositeDisposable disposables;

    public DeeplinkPresenter(CartScannerView view, ConfigService configRepository, ShoppingCartService analytics, PicoMessageService categoryService, TranslationService translationService, AppMigration appLinkHelper, SecureStorage preferences, PreferenceStore userPreferences, AppInfo appEnvironment, LoginService userSession, FendeMexAuthorizer garnetoSource, FlagStore loginFlags) {
        this.view = view;
        this.configRepository = configRepository;
        this.analytics = analytics;
        this.categoryService = categoryService;
        this.translationService = translationService;
        this.appLinkHelper = appLinkHelper;
        this.preferences = preferences;
        this.userPreferences = userPreferences;
        this.appEnvironment = appEnvironment;
        this.userSession = userSession;
        this.garnetoSource = garnetoSource;
        this.loginFlags = loginFlags;
        // The table holds method references bound to this. They only run later, from
        // handlePaymentCallback, by which time disposables on the next line is also set.
        deeplinks = createDeeplinks();
        disposables = new CompositeDisposable();
    }

    public void hideLoading() {
        view.hideProgress();
    }

    @Override
    public void onUpdate() {
        view.hideProgress();
        view.showEmpty();
    }

    @Override
    public void openUrl(String value) {
        handleDeeplink(value);
    }

    @Override
    public void openLink(String link) {
        // Two-step login handshake. When consumeFlag returns true for NEED_TO_START_LOGIN, it is
        // replaced by WANTS_TO_LOGIN and the summary screen is shown. On a later call,
        // WANTS_TO_LOGIN decides whether the link finally runs. When neither check returns true,
        // the link is dropped.
        if (loginFlags.consumeFlag(NEED_TO_START_LOGIN, true)) {
            loginFlags.setFlag(WANTS_TO_LOGIN);
            view.showSummary();
        } else if (loginFlags.consumeFlag(WANTS_TO_LOGIN, true)) {
            Boolean loggedIn = userSession.isLoggedIn();
            // Only an explicit FALSE counts as logged out; a null from isLoggedIn falls through
            // and the link is handled.
            if (FALSE.equals(loggedIn)) {
                view.showProgress();
            } else {
                handleDeeplink(link);
            }
        }
    }

    @Override
    public void pause() {
        // clear cancels pending work but leaves the container usable, so new subscriptions can be
        // added after a pause. dispose in destroy instead makes any later add dispose its argument
        // at once.
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    void handleDeeplink(String deeplink) {
        try {
            var uri = new URI(deeplink);
            // Every parsed link is reported before routing, including links whose scheme matches
            // no branch and which are then ignored.
            analytics.openLink(uri);

            // Scheme checks run in this order. The tenant scheme from AppConfig is compared first,
            // so it wins even if it equals one of the fixed schemes below.
            if (AppConfig.getTenant().equals(uri.getScheme())) {
                handlePaymentCallback(uri);
            } else if ("https".equals(uri.getScheme()) || "http".equals(uri.getScheme())) {
                handleHttpUri(uri);
            } else if ("wuerthglobalapp".equals(uri.getScheme())) {
                handleMigrationLink(uri);
            } else if ("wuerthspecificapp".equals(uri.getScheme())) {
                handleAppMigration(uri);
            }
        } catch (URISyntaxException e) {
            logger.log(Level.SEVERE, e.toString(), e);
            handleDeeplink(AppConfig.getTenant() + "://link/?screen=Dashboard");
        }
    }

    void startGarneto(String plant) {
        // Shows a wait message, runs the FendeMex authorization on the io scheduler and delivers
        // the result on the main thread. doFinally hides progress after either success or error. A
        // result goes to navigateAfterMigration together with the plant, and an error goes to
        // showScanError.
        view.showWarning(translate("applications_garneto_please_wait"));
        disposables.add(garnetoSource.checkFendeMexAuthorization()
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.getInstance())
            .doFinally(view::hideProgress)
            .subscribe(result -> navigateAfterMigration(plant, (Boolean) result),
                value -> showScanError((Throwable) value)));
    }

    private void navigateAfterMigration(String plant, Boolean allowed) {
        view.showMessage(plant);
    }

    private void showScanError(Throwable t) {
        logger.log(Level.SEVERE, t.toString(), t);
        // FendeMexException gets the not-allowed text and any other failure gets the generic
        // unknown-error text, both under the same error title.
        if (t instanceof FendeMexException) {
            view.showDialog(translate("mywuerth_error"), translate("scan_and_go_not_allowed_message"));
        } else {
            view.showDialog(translate("mywuerth_error"), translate("wuerthapp_error_unknown"));
        }
    }

    private boolean isViewCurrentRequest(String value) {
        // The pattern has no capturing group, so firstGroupMatch returns an empty string on a hit.
        // The non-null test is what signals a match anywhere in the path.
        String regexp = ".*ViewCurrentReq-.*";
        return firstGroupMatch(value, regexp) != null;
    }

    private String extractSku(String value) {
        // Captures the run of capitals, digits, spaces and underscores before the character that
        // precedes 'sku'. Example: '/shop/0123 45.sku' gives '0123 45', because find starts at the
        // first character the class accepts after the slash. A lowercase letter ends the run.
        String regexp = "([A-Z0-9 _]+).sku";
        return firstGroupMatch(value, regexp);
    }

    private String extractCyid(String value) {
        // Like extractSku, but the run may also hold lowercase letters and hyphens. handleHttpUri
        // tries this pattern before the sku one.
        String regexp = "([A-Za-z0-9\\- _]+).cyid";
        return firstGroupMatch(value, regexp);
    }

    private String extractCgid(String value) {
        String regexp = "([A-Z0-9 _]+).cgid";
        return firstGroupMatch(value, regexp);
    }

    private boolean isLoginQr(String value) {
        String regexp = "login-qr";
        return firstGroupMatch(value, regexp) != null;
    }

    private boolean isViewQuote(String value) {
        String regexp = "ViewQuote-ShowQuote";
        return firstGroupMatch(value, regexp) != null;
    }

    /**
     * Used as onErrorReturn mappers in handleAppMigration; each ignores its error and returns
     * null.
     */
    private static Boolean nullOnError(Throwable ignored) {
        return null;
    }

    private static Boolean nullOnMigrationError(Throwable throwable) {
        return null;
    }

    /**
     * Zip function for the two migration downloads. The version code is stored only when the
     * config part is non-null, and the translation part is only logged. It returns true only when
     * both parts are non-null, and onMigrationChecked needs true to run the migration. Example:
     * config TRUE and translation null stores the version but returns false, so loading is just
     * hidden.
     */
    private Boolean combineMigrationResults(Boolean configUrls, Boolean translation) {
        if (configUrls != null) {
            int versionCode = appEnvironment.getVersionCode();
            preferences.put(PREFERENCES_LAST_CONFIG_UPDATE_VERSION, Integer.toString(versionCode));
        }
        if (translation != null) {
            logger.log(Level.INFO, "translation downloaded: ${0}", translation);
        }
        return configUrls != null && translation != null;
    }

    /**
     * Compiles the pattern on each call and uses find, so a match may sit anywhere in s. Returns
     * the first group, or null when nothing matches. Callers test for null, so an empty capture
     * still counts as found.
     */
    private String firstGroupMatch(String s, String regex) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(s);
        if (m.find()) {
            try {
                return m.group(1);
            } catch (Exception e) {
                // pattern without a capturing group: a match still counts
                return "";
            }
        } else {
            return null;
        }
    }

    private void onModelCategoryLoaded(String categoryId, String catalogId, GetCategoryResponse pico) {
        view.hideProgress();
        // Only the first category result decides. Type PRODUCT opens the product filter state for
        // this category and catalog; anything else opens the summary line without a media code.
        if ("PRODUCT".equals(pico.getCategoryResult().get(0).getResultType())) {
            view.showFilter(ProductDetailState.ofCategory(categoryId).setCatalogId(catalogId));
        } else {
            view.showSummaryLine(catalogId, categoryId, null);
        }
    }

    /**
     * Makes the same decision as onModelCategoryLoaded, but carries the media code into both the
     * filter state and the summary line.
     */
    private void onProductCategoryLoaded(String categoryId, String mediaCode, String catalogId, GetCategoryResponse pico) {
        view.hideProgress();
        if ("PRODUCT".equals(pico.getCategoryResult().get(0).getResultType())) {
            view.showFilter(ProductDetailState.ofCategoryMedia(categoryId, mediaCode).setCatalogId(catalogId));
        } else {
            view.showSummaryLine(catalogId, categoryId, mediaCode);
        }
    }

    private void onGarnetoError(Throwable t) {
        view.hideProgress();
        view.showProgress();
        logger.log(Level.SEVERE, t.toString(), t);
    }

    /**
     * After a failed category load from a web link, progress is hidden and the full original URI
     * string is passed to showImage.
     */
    private void onDeeplinkError(URI uri, Throwable t) {
        view.hideProgress();
        view.showImage(uri.toString());
        logger.log(Level.SEVERE, t.toString(), t);
    }

    private void handleError(Throwable throwable) {
        logger.log(Level.SEVERE, throwable.toString(), throwable);
        hideLoading();
    }

    private void onMigrationChecked(Boolean continueMigration) {
        // Only an explicit TRUE from combineMigrationResults starts the migration, passing this
        // presenter to runMigration. False or null just hides loading.
        if (TRUE.equals(continueMigration)) {
            appLinkHelper.runMigration(this);
        } else {
            hideLoading();
        }
    }

    /**
     * Returns args[index] when the array is long enough and that element is non-null; otherwise
     * returns null or the empty string, depending on nullDefault. Example: getArg(3, false, "a")
     * returns "" because the array has length 1.
     */
    private String getArg(int index, boolean nullDefault, String... args){
        if (args.length > index){
            String temp = args[index];
            if (temp != null){
                return temp;
            }
        }
        return nullDefault ? null : "";
    }


    /**
     * Each entry lists, through setQueryParams, the query names whose values handlePaymentCallback
     * reads, in that order. The handler receives them as args at the same positions. Example:
     * ProductDetail declares sku, site and mediaCode, so openProductDetail sees args[0] as sku,
     * args[1] as site and args[2] as mediaCode.
     */
    private Map createDeeplinks() {
        var deeplinks = new HashMap();

        deeplinks.put("ApprovalOrderDetail", new Deeplink()
            .setQueryParams("workflowId")
            .setDeeplinkStartHandler(this::openApprovalOrder));

        deeplinks.put("BranchDetail", new Deeplink()
            .setQueryParams("branchId", "source")
            .setDeeplinkStartHandler(this::openBranchDetail));

        deeplinks.put("BranchFinder", new Deeplink()
            .setDeeplinkStartHandler(this::openBranchFinder));

        deeplinks.put("BranchList", new Deeplink()
            .setQueryParams("companyId", "countryISO", "filters")
            .setDeeplinkStartHandler(this::openBranchList));
        deeplinks.put("Cart", new Deeplink()
                .setDeeplinkStartHandler(this::openCart));

        deeplinks.put("Catalog", new Deeplink()
            .setQueryParams("catalogId", "catalog", "mediaCode")
            .setDeeplinkStartHandler(this::openCatalog));

        deeplinks.put("Contacts", new Deeplink(true)
            .setDeeplinkStartHandler(this::openContacts));

        deeplinks.put("CustomerCard", new Deeplink(true)
                .setDeeplinkStartHandler(this::openCustomerCard));

        deeplinks.put("Dashboard", new Deeplink()
            .setDeeplinkStartHandler(this::openDashboard));

        deeplinks.put("DashboardWidget", new Deeplink()
            .setQueryParams("firstSpiritId")
            .setDeeplinkStartHandler(this::openDashboardWidget));

        deeplinks.put("ZenteRa", new Deeplink()
            .setDeeplinkStartHandler(this::openZenteRa));

        deeplinks.put("TelvaNor", new Deeplink()
            .setDeeplinkStartHandler(this::openTelvaNor));


        deeplinks.put("GarneTo", new Deeplink()
            .setDeeplinkStartHandler(this::openGarneTo));

        // The four values reach handleLogin in this order and are held there as couponCode,
        // isNewCustomer, customerId and userId.
        deeplinks.put("Login", new Deeplink()
            .setQueryParams("registerSuccessful", "newCustomer", "CustomerNumber", "Login")
            .setDeeplinkStartHandler(this::handleLogin));

        deeplinks.put("ModelDetail", new Deeplink()
            .setQueryParams("modelId",  "catalog", "mediaCode")
            .setDeeplinkStartHandler(this::openModelDetail));

        deeplinks.put("OrderDetail", new Deeplink(true)
            .setQueryParams( "erpOrderNo", "orderUuid")
            .setDeeplinkStartHandler(this::openOrderDetail));

        deeplinks.put("OrderHistoryOverview", new Deeplink(true)
            .setDeeplinkStartHandler(this::openOrderHistory));

        deeplinks.put("OrderTemplateOverview", new Deeplink(true)
            .setDeeplinkStartHandler(this::openDalteRio));

        deeplinks.put("ProductDetail", new Deeplink()
            .setQueryParams("sku", "site", "mediaCode")
            .setDeeplinkStartHandler(this::openProductDetail));

        deeplinks.put("Profile", new Deeplink()
            .setDeeplinkStartHandler(this::openProfile));

        deeplinks.put("QuotationDetail", new Deeplink(true)
            .setQueryParams("quoteNo")
            .setDeeplinkStartHandler(this::openQuotation));

        deeplinks.put("QuotationOverview", new Deeplink(true)
            .setDeeplinkStartHandler(this::openQuotationOverview));

        deeplinks.put("ReceiptsOverview", new Deeplink(true)
            .setDeeplinkStartHandler(this::openReceipts));

        deeplinks.put("Scan", new Deeplink()
                .setDeeplinkStartHandler(this::openScan));
        deeplinks.put("FendeMex", new Deeplink(true)
            .setQueryParams("plant")
            .setDeeplinkStartHandler(this::openFendeMex));

        deeplinks.put("Search", new Deeplink()
            .setQueryParams(("query"))
            .setDeeplinkStartHandler(this::openSearch));

        deeplinks.put("Topsellers", new Deeplink(true)
                .setDeeplinkStartHandler(this::openTopsellers));

        deeplinks.put("Website", new Deeplink()
                .setQueryParams("url")
                .setDeeplinkStartHandler(this::openWebsite));

        deeplinks.put("WiperFinder", new Deeplink()
                .setDeeplinkStartHandler(this::openWiperFinder));

        deeplinks.put("CustomerLoyaltyProgram", new Deeplink(true)
                .setDeeplinkStartHandler(this::openLoyaltyProgram));

        deeplinks.put("ChatBot", new Deeplink(true)
                .setDeeplinkStartHandler(this::openChatBot));

        return deeplinks;
    }

    private void openWiperFinder(String ... args) {
        view.onConfirm();
    }

    /**
     * args[0] is the url query value, read by handlePaymentCallback.
     */
    private void openWebsite(String ... args) {
        view.showLabel(args[0]);
    }

    private void openTopsellers(String ... args) {
        view.clearInput();
    }

    private void openSearch(String ... args) {
        view.showLink(args[0]);
    }

    private void openFendeMex(String ... args) {
        // When handlePaymentCallback passes no plant value, progress is shown instead of starting
        // the FendeMex check.
        String plant = args[0];
        if (plant != null) {
            startGarneto(plant);
        } else {
            view.showProgress();
        }
    }

    private void openScan(String ... args) {
        view.showHelp();
    }

    private void openReceipts(String ... args) {
        // Access is gated by an account right. Without it, a not-accessible dialog is shown
        // instead of the receipts screen.
        if (!userSession.isAccountActive("Right.USER_MY_OFFICE_ACCESS_INVOICES")) {
            view.showDialog(translate("area_not_accessible_title"), translate("area_not_accessible_message_invoices"));
        } else {
            view.showLoading();
        }
    }

    private void openQuotationOverview(String ... args) {
        if (!userSession.isAccountActive("Right.USER_MY_OFFICE_ACCESS_QUOTES")) {
            view.showDialog(translate("area_not_accessible_title"), translate("area_not_accessible_message_quotations"));
        } else {
            view.showGrid();
        }
    }

    /**
     * Reached both from the QuotationDetail screen and from handleHttpUri for quote pages. In the
     * second case, args[0] is the decoded QuoteNo value.
     */
    private void openQuotation(String ... args) {
        if (!userSession.isAccountActive("Right.USER_MY_OFFICE_ACCESS_QUOTES")) {
            view.showDialog(translate("area_not_accessible_title"), translate("area_not_accessible_message_quotations"));
        } else {
            view.showNote(args[0]);
        }
    }

    private void openProfile(String ... args) {
        view.hideOptions();
    }

    private void openProductDetail(String ... args) {
        // Indexes follow the ProductDetail query order: args[0] is sku, args[1] is site and
        // args[2] is mediaCode.
        view.showFilter(ProductDetailState.ofProductNumberMedia(args[0], args[2]).setSiteId(args[1]));
    }

    private void openOrderHistory(String ... args) {
        if (!userSession.isAccountActive("Right.ACCESS_ORDERS")) {
            view.showDialog(translate("area_not_accessible_title"), translate("area_not_accessible_message_order_history"));
        } else {
            view.showRetry();
        }
    }

    private void openDalteRio(String ... args) {
        view.showSuccessMessage();
    }

    private void openOrderDetail(String ... args) {
        if (!userSession.isAccountActive("Right.ACCESS_ORDERS")) {
            view.showDialog(translate("area_not_accessible_title"), translate("area_not_accessible_message_order_history"));
        } else {
            // nullDefault makes a short or null argument become null rather than an empty string.
            // The company config then chooses between the extended order detail, which gets both
            // ids, and the plain progress path.
            String erpOrderNo = getArg(0, true, args);
            String orderUuid = getArg(1, true, args);
            if (configRepository.getDefaultCompanyConfig().isOrderHistoryExtended()) {
                view.showAlert(erpOrderNo, orderUuid);
            } else {
                view.showProgress();
            }
        }
    }

    private void openModelDetail(String ... args) {
        // ModelDetail's query order is modelId, catalog, mediaCode, so args[0] becomes the
        // category id and args[1] the catalog id.
        view.showFilter(ProductDetailState.ofCategoryMedia(args[0], args[2]).setCatalogId(args[1]));
    }

    private void handleLogin(String ... args) {

        String couponCode = getArgOrEmpty(0, args);
        String isNewCustomer = getArgOrEmpty(1, args);
        String customerId = getArgOrEmpty(2, args);
        String userId = getArgOrEmpty(3, args);

        // Each value counts as true only when it is present and parseBoolean accepts it, that is,
        // "true" in any letter case. Anything else, including an empty string, is false.
        boolean isLoginSuccessful = !couponCode.isEmpty() && Boolean.parseBoolean(couponCode);
        boolean didCustomerWantToRegister = !isNewCustomer.isEmpty() && Boolean.parseBoolean(isNewCustomer);

        // The customer number alone decides whether the login is tracked as approved.
        boolean isCustomer = !customerId.isEmpty();

        // Sign-up is tracked only when the first value is true and newCustomer was present. A
        // first value that is not true is tracked as a sign-up failure, together with the register
        // wish. Example: registerSuccessful=true, newCustomer=true and CustomerNumber=123 track
        // "new customer approved" and call showItemCount(4).
        if (isLoginSuccessful) {
            if (!isNewCustomer.isEmpty()) {
                trackCustomerLogin(didCustomerWantToRegister, isCustomer);
            }
        } else {
            analytics.trackSignUpFailure(didCustomerWantToRegister);
        }
        // Non-empty ids are stored even when the first value was false.
        if (!customerId.isEmpty()) {
            userPreferences.put("preferences_customer_id", customerId);
        }
        if (!userId.isEmpty()) {
            userPreferences.put("preferences_user_id", userId);
        }
        // Sets the first login flag so that the next openLink call continues the handshake.
        loginFlags.setFlag(NEED_TO_START_LOGIN);
        view.showProgress();
    }

    private void openLoyaltyProgram(String ... args) {
        // Needs both the show right and a status of REGISTERED or REGISTRATION_POSSIBLE. Any other
        // status, or a missing right, falls to the authorization error dialog.
        String status = userSession.getLoginResponse().getSettings().getCustomerLoyaltyProgramStatus();
        boolean loyaltyProgramShow = userSession.isAccountActive("Right.CUSTOMER_LOYALTY_PROGRAM_SHOW");
        if ("REGISTERED".equals(status) && loyaltyProgramShow) {
            view.showFlash();
        } else if ("REGISTRATION_POSSIBLE".equals(status) && loyaltyProgramShow) {
            view.showList();
        } else {
            view.showDialog(translate("mywuerth_error"), translate("customer_loyalty_program_registration_authorization_error_message"));
        }
    }

    private void openZenteRa(String ... args) {
        view.close();
    }

    private void openDashboardWidget(String ... args) {
        view.showCode(args[0]);
    }

    private void openDashboard(String ... args) {
        view.hideLoading();
    }

    private void openContacts(String ... args) {
        view.hideCamera();
    }

    private void openChatBot(String ... args) {
        view.hideKeyboard();
    }

    private void openCatalog(String ... strings) {
        // The catalogId query value is used as the category id and catalog as the catalog id.
        // getCategory receives (catalog, catalogId), and onProductCategoryLoaded receives
        // catalogId, mediaCode and catalog.
        String catalogId = getArg(0, true, strings);
        String catalog = getArg(1, true, strings);
        String mediaCode = getArg(2, true, strings);

        view.showWarning(translate("webview_loading"));
        var subscription = categoryService.getCategory(catalog, catalogId)
                .observeOn(MainThreadScheduler.getInstance())
                .subscribeOn(Schedulers.io())
                .subscribe(value -> onProductCategoryLoaded(catalogId, mediaCode, catalog, (GetCategoryResponse) value),
                   value -> onGarnetoError((Throwable) value));
        // Added so that pause or destroy cancels a pending load.
        disposables.add(subscription);
    }

    private void openCart(String ... args) {
        view.showCamera();
    }

    private void openCustomerCard(String ... args) {
        String customerCardNo = userSession.getLoginResponse().getSettings().getUserCardNumber();
        // A null card number and an empty one both lead to the no-card dialog.
        if (customerCardNo != null && !customerCardNo.isEmpty()) {
            view.hideGrid();
        } else {
            view.showDialog(translate("mywuerth_error"), translate("deeplink_error_no_customer_card"));
        }
    }

    private void openTelvaNor(String ... args) {
        view.showNext();
    }

    private void openGarneTo(String ... args) {
        view.pauseScanning();
    }

    private void openBranchList(String ... args) {
        String companyId = getArgOrEmpty(0, args);
        String countryISO = getArgOrEmpty(1, args);
        String filters = getArgOrEmpty(2, args);
        // Stays an empty array when no filters value is given.
        String[] bf = new String[0];
        if (!filters.isEmpty()){
            var items = new ArrayList<String>();
            // filters is non-empty only when args[2] exists and is non-null, so reading args[2]
            // directly is covered. Each part between '|' is lowercased before the BRANCH_FILTERS
            // lookup; for example, "Open|Parking" looks up "open" and "parking".
            for (String s : args[2].split("\\|")) {
                String source = s.toLowerCase();
                items.add(BranchFilterItem.BRANCH_FILTERS.get(source));
            }
            bf = items.toArray(String[]::new);
        }
        view.showPermission(companyId, countryISO, bf);
    }

    /**
     * Acts only on a link that has a query and the /AppMigration path. The link is imported first,
     * then a config refresh and a translation fetch run together. zipWith pairs their first
     * results in combineMigrationResults, and onMigrationChecked decides whether runMigration
     * follows.
     */
    void handleAppMigration(URI uri) {
        if (uri.getQuery() != null) {
            if ("/AppMigration".equals(uri.getPath())) {
                appLinkHelper.importFromUri(uri);
                Observable<Boolean> config = configRepository.refreshConfig().onErrorReturn(value -> nullOnError((Throwable) value));
                // The translation file ids depend on the platform: ANDROID gets fileIdsSecondary
                // and any other platform gets fileIdsPrimary.
                var fileIds = appEnvironment.getPlatform() == AppInfo.ANDROID
                        ? TranslationServiceImpl.fileIdsSecondary
                        : TranslationServiceImpl.fileIdsPrimary;
                Observable<Boolean> otherTranslation = translationService.fetchTranslations(fileIds).onErrorReturn(value -> nullOnMigrationError((Throwable) value));
                view.showWarning(translate("loading_migration"));
                disposables.add(config
                    .zipWith(otherTranslation, this::combineMigrationResults)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .subscribe(this::onMigrationChecked, this::handleError));
            }
        }
    }

    private void handleMigrationLink(URI uri) {
        // Only a returnUrl equal to the specific-app scheme is acted on. In that case, that
        // scheme's ://link/AppMigration link, extended by appendQueryParams, goes to showImage.
        // Any other returnUrl is ignored.
        var returnUrl = getQueryValue(uri.getQuery(), "returnUrl");
        if ("wuerthspecificapp".equals(returnUrl)) {
            var link = appLinkHelper.appendQueryParams(returnUrl + "://link/AppMigration");
            view.showImage(link);
        }
    }

    private String getArgOrEmpty(int index, String ... args) {
        return getArg(index, false, args);
    }

    /**
     * isWoD selects new versus existing customer, and isUst adds "approved", giving four labels in
     * all. The status code passed to showItemCount depends on isWoD alone.
     */
    private void trackCustomerLogin(boolean isWoD, boolean isUst) {
        if (isWoD) {
            if (isUst) {
                analytics.trackSignUp("new customer approved");
            } else {
                analytics.trackSignUp("new customer");
            }
        } else if (isUst) {
            analytics.trackSignUp("existing customer approved");
        } else {
            analytics.trackSignUp("existing customer");
        }
        analytics.showItemCount(isWoD ? CustomerStatusNewCustomer : CustomerStatusExistingCustomer);
    }

    private void handlePaymentCallback(URI uri) {
        // With a query, path checks come first, then the two receipt hosts, then the screen table.
        // Without a query, only the query-free callback paths are matched and anything else is
        // ignored. The two success paths here read returnurl from the raw, still-encoded query.
        if (uri.getQuery() != null) {
            if ("/PayPalSuccess".equals(uri.getPath())) {
                view.showSubtitle(getQueryValue(uri.getRawQuery(), "returnurl"));
            } else if ("/PayPalCancel".equals(uri.getPath())) {
                view.showSuccess();
            } else if ("/CreditCardSuccess".equals(uri.getPath())) {
                view.showSubtitle(getQueryValue(uri.getRawQuery(), "returnurl"));
            } else if ("/CreditCardCancel".equals(uri.getPath())) {
                view.showSuccess();
            } else if (RECEIPT_PAYMENT_SUCCESS_HOST.equals(uri.getHost())) {
                String receiptNo = getQueryValue(uri.getQuery(), "ReceiptNo");
                view.showSelection(receiptNo, true);
            } else if (RECEIPT_PAYMENT_FAIL_HOST.equals(uri.getHost())) {
                String receiptNo = getQueryValue(uri.getQuery(), "ReceiptNo");
                view.showSelection(receiptNo, false);
            } else {
                String screen = getQueryValue(uri.getQuery(), "screen");
                // An unknown or missing screen value finds no entry, and the link is dropped
                // without a message.
                Deeplink deeplink = (Deeplink) deeplinks.get(screen);
                if (deeplink != null) {
                    // For a login-only entry with an explicit FALSE login state, only
                    // NEED_TO_START_LOGIN is set; the link itself is not kept here and its handler
                    // does not run. A null login state runs the handler.
                    if (deeplink.isLoginNecessary() && FALSE.equals(userSession.isLoggedIn())) {
                        loginFlags.setFlag(NEED_TO_START_LOGIN);
                    } else {
                        var queryParams = new ArrayList<String>();
                        // Values are collected in the entry's declared order, which is the order
                        // its handler indexes args by.
                        for (String p : deeplink.getQueryParams()) {
                            queryParams.add(getQueryValue(uri.getQuery(), p));
                        }
                        deeplink.getDeeplinkStartHandler().onResult(queryParams.toArray(String[]::new));
                    }
                }
            }
        } else {
            if ("/AliPaySuccess".equals(uri.getPath())) {
                view.showSubtitle("AliPay");
            } else if ("/AliPayCancel".equals(uri.getPath())) {
                view.showSuccess();
            } else if ("/CECCSuccess".equals(uri.getPath())) {
                view.showSubtitle("Computop");
            } else if ("/CECCCancel".equals(uri.getPath())) {
                view.showSuccess();
            } else if ("/CicCreditCardSuccess".equals(uri.getPath())) {
                view.showSubtitle("CICSuccess");
            } else if ("/CicCreditCardCancel".equals(uri.getPath())) {
                // Unlike the other cancel paths, this one calls showSubtitle with a fixed label
                // rather than showSuccess.
                view.showSubtitle("CICCancel");
            } else if ("/FISFail".equals(uri.getPath())) {
                view.showSuccess();
            } else if ("/FISSuccess".equals(uri.getPath())) {
                view.showSubtitle("Fiserv");
            }
        }
    }

    private void openBranchDetail(String ... strings) {
        // A missing source value is replaced by "deeplink".
        view.showInfo(strings[0], strings[1] == null ? "deeplink" : strings[1]);
    }

    private void openBranchFinder(String ... strings) {
        view.showOptions();
    }

    private String findCompanyId(String url) {
        // Returns the id of the first supported company whose webshop URL contains the given text,
        // or null when none does. handleHttpUri passes the URI host here to set the site id.
        var config = configRepository.getConfig();
        for (ConfigResponse.CompanyConfig company : config.getSupportedCompanies()) {
            if (company.getWebshopUrl().contains(url)) {
                return company.getCompanyID();
            }
        }
        return null;
    }

    private void openApprovalOrder(String ... strings) {
        view.showTitle(strings[0]);
    }

    private void handleHttpUri(URI uri) {
        // This fixed path passes four query values to showDetails, with ref as the last one.
        if ("/wuerthpay".equals(uri.getPath())) {
            String receiptNo = getQueryValue(uri.getQuery(), "receiptNo");
            String receiptDate = getQueryValue(uri.getQuery(), "receiptDate");
            String customerId = getQueryValue(uri.getQuery(), "customerID");
            String secret = getQueryValue(uri.getQuery(), "ref");
            view.showDetails(receiptNo, receiptDate, customerId, secret);
        } else {
            // Branches are tried in order and the first hit wins, so a path containing both cyid
            // and sku text goes to the category load. When no cgid is present, extractCgid returns
            // null and getCategory receives a null catalog id.
            if (extractCyid(uri.getPath()) != null) {
                String categoryId = extractCyid(uri.getPath());
                String catalogId = extractCgid(uri.getPath());
                view.showWarning(translate("webview_loading"));
                var subscription = categoryService.getCategory(catalogId, categoryId)
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribeOn(Schedulers.io())
                        .subscribe(value -> onModelCategoryLoaded(categoryId, catalogId, (GetCategoryResponse) value),
                           value -> onDeeplinkError(uri, (Throwable) value));
                disposables.add(subscription);
            } else if (extractSku(uri.getPath()) != null) {
                var p = ProductDetailState.ofProductNumber(extractSku(uri.getPath())).setSiteId(findCompanyId(uri.getHost()));
                view.showFilter(p);
            } else if (isViewCurrentRequest(uri.getPath())) {
                view.showCamera();
            } else if (isViewQuote(uri.getPath())) {
                String quoteNo = getDecodedQueryValue(uri.getQuery(), "QuoteNo");
                openQuotation(quoteNo);
            } else if (uri.getPath().matches("^/[a-z]{2}/[A-Z]{2}/[A-Z]{3}/?$")) {
                view.hideLoading();
            } else if (isLoginQr(uri.getPath())) {
                String token = getQueryValue(uri.getQuery(), "token");
                view.showPrice(token);
            } else if (uri.getPath() != null && uri.getPath().contains("win_app")) {
                view.showLabel(uri.toString());
            } else {
                view.showImage(uri.toString());
            }
        }
    }

    /**
     * start does nothing; routing begins from openUrl or openLink.
     */
    @Override
    public void start() {
    }
}
