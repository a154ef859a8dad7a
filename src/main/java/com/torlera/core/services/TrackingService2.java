/*
 * Routes app events to a set of analytics and reporting back ends that are all passed in through
 * the constructor. The trackX methods fan out through forEachTracker to a fixed list of four
 * trackers, which are facebookTracker, analyticsTracker, piwikTracker and countlyTracker, in that
 * order. Parameterized events reach each tracker through a static one-call helper, and no-argument
 * events go through a method reference. The other methods call specific collaborators directly.
 * clearCart starts the back ends from the default company config, and applyPrivacySettings turns
 * each one on or off from consent flags, then recomputes the user key and restarts recoTracker
 * through loadCart.
 */
package com.torlera.core.services;

import app.support.AdjustTokenProvider;
import app.support.AppConfig;
import app.support.CartTotals;
import app.support.PathBuilder;
import app.support.RecentInputTracker;
import app.support.RouteParams;
import app.support.SessionState;

import io.reactivex.Observable;

import app.shop.PreferenceListUtils;
import app.shop.UrlUtils;

import com.torlera.core.models.presenters.Location;
import com.torlera.core.models.presenters.TransferFendeMexOrderTrackingData;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetModelFilterAttributesResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.IntershopServiceResponse;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.models.views.FendeMexArticle;

import app.tracking.BooleanCallback;
import app.tracking.CartContract;
import app.tracking.LoginView;
import app.tracking.SyncView;
import app.tracking.TrackingView;
import app.tracking.UiCallback;

import java.util.stream.Collectors;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The only field that changes after construction is lastTags. Session identity (account, session
 * token, user id) is not stored here but read from SessionState every time buildUserKey runs.
 */
public class TrackingService2 implements ShoppingCartService {

    /**
     * Holds the joined string from the last addArticles call that got past the duplicate check,
     * and stays null until then. Only an immediate repeat is skipped: A,B then A,B reports once,
     * but A,B then C then A,B reports all three.
     */
    private String lastTags;
    /**
     * Filled once in the constructor and not changed afterwards, so its order is the dispatch
     * order for every fan-out event. recoTracker, crashlyticsTracker, performanceTracker and
     * adjustTracker are not in it and only ever get direct calls.
     */
    private final List<TrackingApi> trackers = new ArrayList<>();

    private final LoginView analyticsTracker;
    private final CartContract piwikTracker;
    private final SyncView facebookTracker;
    private final TrackingView countlyTracker;
    private final TrackingService recoTracker;
    private final UiCallback crashlyticsTracker;
    private final BooleanCallback performanceTracker;
    /**
     * Consent lookups by string key ("adjust", "countly", "matomo_user", "reco_session" and
     * others). Nothing here caches the answers, so a changed consent takes effect the next time
     * applyPrivacySettings, showEmptyCart or loadCart reads it.
     */
    private final PrivacySettingsStore featureFlags;
    /**
     * Read only by clearCart, which takes the default company config from it to start the back
     * ends.
     */
    private final ConfigService configProvider;
    /**
     * Its only use is the flush call near the end of applyPrivacySettings.
     */
    private final AnalyticsService sessionTracker;
    /**
     * Subscribed only in initCountly; its emitted items are cast to Location and forwarded to
     * countlyTracker.
     */
    private final LocationProvider locationService;
    private final CallbackListener adjustTracker;
    /**
     * Here it only supplies the app token that initAdjust hands to adjustTracker.
     */
    private final AdjustTokenProvider userIdProvider;

    /**
     * Every collaborator is stored as given. Four of them are also appended to trackers, and
     * assigning them to a List of TrackingApi means their declared types must be TrackingApi
     * subtypes.
     */
    public TrackingService2(LoginView analyticsTracker,
                           CartContract piwikTracker,
                           SyncView facebookTracker,
                           TrackingView countlyTracker,
                           TrackingService recoTracker,
                           UiCallback crashlyticsTracker,
                           BooleanCallback performanceTracker,
                           PrivacySettingsStore featureFlags,
                           ConfigService configProvider,
                           AnalyticsService sessionTracker,
                           LocationProvider locationService,
                           CallbackListener adjustTracker,
                           AdjustTokenProvider userIdProvider) {

        this.analyticsTracker = analyticsTracker;
        this.piwikTracker = piwikTracker;
        this.facebookTracker = facebookTracker;
        this.countlyTracker = countlyTracker;
        this.recoTracker = recoTracker;
        this.crashlyticsTracker = crashlyticsTracker;
        this.performanceTracker = performanceTracker;
        this.featureFlags = featureFlags;
        this.configProvider = configProvider;
        this.sessionTracker = sessionTracker;
        this.locationService = locationService;
        this.adjustTracker = adjustTracker;
        this.userIdProvider = userIdProvider;

        // This add order (facebook, analytics, piwik, countly) is the order in which every fan-out
        // event reaches the trackers; reordering these lines changes which tracker sees an event
        // first.
        trackers.add(facebookTracker);
        trackers.add(analyticsTracker);
        trackers.add(piwikTracker);
        trackers.add(countlyTracker);
    }

    @Override
    public void openLink(URI uri) {
        // Campaign parameters are extracted and sent before piwikTracker receives the full URI
        // string. uri must be non-null, since both steps dereference it.
        trackCampaign(uri);
        piwikTracker.showWarning(uri.toString());
    }

    private void trackCampaign(URI uri) {
        // A URI without a query string produces no campaign call at all.
        if (uri.getQuery() != null) {
            String source = UrlUtils.getQueryValue(uri.getQuery(), "utm_source");
            String medium = UrlUtils.getQueryValue(uri.getQuery(), "utm_medium");
            String campaign = UrlUtils.getQueryValue(uri.getQuery(), "utm_campaign");
            // All three utm values must be present. If any lookup returns null, analyticsTracker
            // gets nothing, rather than a partial campaign with a missing field.
            if (source != null && medium != null && campaign != null) {
                analyticsTracker.showLoginResult(source, medium, campaign);
            }
        }
    }

    // ─── Init ─────────────────────────────────────────────────────────────────

    void initAdjust() {
        String token = userIdProvider.getAdjustAppToken();
        if (token == null) return;
        adjustTracker.showError(token);
    }

    void initPiwik(String url, String siteId) {
        // When AppConfig reports verbose mode, the literal "PIWIK_DEBUG_SITE_ID" replaces the
        // configured site id. The url is passed through unchanged in both cases.
        String resolvedSiteId = AppConfig.isVerbose() ? "PIWIK_DEBUG_SITE_ID" : siteId;
        piwikTracker.showMessage(url, resolvedSiteId);
    }

    void initFacebook(String appId, String token, String currency) {
        facebookTracker.onSyncResult(appId, token, currency);
    }

    void initCountly(String appKey, String serverUrl) {
        // countlyTracker.trackError runs synchronously before the location subscription is made,
        // so any location delivered later from the io scheduler arrives after this call.
        countlyTracker.trackError(appKey, serverUrl);
        locationService.locate()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .onErrorResumeNext(Observable.empty())
                .subscribe(location -> sendLocation((Location) location));
    }

    /**
     * Calls listener.attachView once per tracker in list order, synchronously on the caller's
     * thread. ShoppingCartListener is used as a functional interface here, so both the lambdas and
     * the TrackingApi method references below fit it.
     */
    private void forEachTracker(ShoppingCartService.ShoppingCartListener listener) {
        for (TrackingApi t : trackers) {
            listener.attachView(t);
        }
    }

    @Override
    public void refresh() {
        // Only analyticsTracker is notified; the other trackers get no call.
        analyticsTracker.showLoading();
    }

    @Override
    public void trackProductNotSeparableByFilter(String category, List products, String action) {
        // A null or empty list returns before anything is built, which also guarantees that
        // products.get(0) below exists.
        if (products == null || products.isEmpty()) return;
        // Only the first product's model filter attributes are used, and every element is assumed
        // to be a GetModelFilterAttributesResponse.Product, because of this cast and the mapper in
        // joinProductNames.
        String filterAttr = buildFilterAttributes(
                ((GetModelFilterAttributesResponse.Product) products.get(0)).getModelFilterAttributes());
        // For example, category "Screws" with first-product attributes Length=50 and Head=Flat
        // gives filterAttr "Length=50;Head=Flat;" and categoryAttr "Screws |
        // Length=50;Head=Flat;".
        String categoryAttr = category + " | " + filterAttr;
        String productIds = joinProductNames(products);
        // countlyTracker receives the category, filterAttr, product id string, combined
        // categoryAttr and action, in that order. None of the four fan-out trackers see this
        // event.
        countlyTracker.trackEvent(category, filterAttr, productIds, categoryAttr, action);
    }

    private String joinProductNames(List products) {
        // Each product is mapped through ProductNameMapper into a new list, in list order. The raw
        // List types make the stream untyped, so the result is cast back to List.
        List names = (List) products.stream()
                .map(new ProductNameMapper())
                .collect(Collectors.toList());
        // The mapped names go to PreferenceListUtils.join with ";" as the separator. For two
        // products the result combines their two mapped names with one ";" between them.
        return PreferenceListUtils.join(names, ";");
    }

    /**
     * Writes name=value followed by ";" for every attribute, so the result always ends with ";"
     * unless the list is empty, which yields "". A null name or value is appended as "null" by
     * StringBuilder. A null list throws at the loop.
     */
    private String buildFilterAttributes(List<GetModelFilterAttributesResponse.ModelFilterAttribute> filterAttributes) {
        StringBuilder builder = new StringBuilder();
        for (GetModelFilterAttributesResponse.ModelFilterAttribute filterAttribute : filterAttributes) {
            builder.append(filterAttribute.getFilterName());
            builder.append("=");
            builder.append(filterAttribute.getFilterValue());
            builder.append(";");
        }
        return builder.toString();
    }

    @Override
    public void addArticles(String... articles) {
        // A null array returns silently. The array must still hold at least one element, since
        // articles[0] is read before anything else.
        if (articles == null) return;
        String category = articles[0];
        // Joins every element, the category included, with " | ". This joined string is what the
        // duplicate check and the first two trackers use.
        String joined = new PathBuilder(" | ").appendAll(articles).build();

        // lastTags starts null, so the first call always passes. After that, an identical
        // consecutive tag list is dropped for all four targets below.
        if (joined.equals(lastTags)) return;
        // lastTags is updated before any tracker is called, so the same list is still treated as
        // already reported even if a tracker call below throws.
        lastTags = joined;

        crashlyticsTracker.showMessage(joined);
        analyticsTracker.showUsernameError(joined);
        // piwikTracker gets the raw array rather than the joined string. countlyTracker gets the
        // first element plus parameters built from the whole array.
        piwikTracker.showItems(articles);
        countlyTracker.trackProperties(category, RouteParams.buildParams(articles));
    }

    @Override
    public void showCart() {
        // The key from buildUserKey can be null when the session has neither an account id nor a
        // user id, and it is passed on as is.
        countlyTracker.showToast(buildUserKey());
    }

    @Override
    public void showMessage(int count, String tag, String message) {
        // A null message suppresses both calls. piwikTracker needs only the message, while
        // countlyTracker also needs a non-null tag.
        if (message != null) {
            piwikTracker.showStatus(count, message);
            if (tag != null) {
                countlyTracker.trackScreen(tag, message);
            }
        }
    }

    @Override
    public void applyPrivacySettings() {
        // The adjust consent drives adjustTracker directly. The same flag is read again below to
        // decide facebookTracker's state.
        adjustTracker.setLoading(featureFlags.isAccepted("adjust"));

        // Facebook follows facebook_analytics only when adjust is not accepted. For example,
        // adjust=true with facebook_analytics=true gives false, and adjust=false with
        // facebook_analytics=true gives true.
        if (featureFlags.isAccepted("adjust")) {
            facebookTracker.setRefreshing(false);
        } else {
            facebookTracker.setRefreshing(featureFlags.isAccepted("facebook_analytics"));
        }

        // analyticsTracker receives two independent consents in one call, firebase_analytics first
        // and google_remarketing second.
        analyticsTracker.setButtonsEnabled(
                featureFlags.isAccepted("firebase_analytics"),
                featureFlags.isAccepted("google_remarketing"));

        crashlyticsTracker.setEnabled(featureFlags.isAccepted("firebase_crashlytics"));
        performanceTracker.onResult(featureFlags.isAccepted("firebase_performance_monitoring"));
        countlyTracker.setLoading(featureFlags.isAccepted("countly"));

        // sessionTracker is flushed only after every tracker has been switched to its new consent
        // state.
        sessionTracker.flush();

        // Re-evaluates the matomo consents and resends or clears the user key, so a withdrawn
        // matomo_user consent removes the key from piwik and crashlytics here.
        showEmptyCart();

        // loadCart(true) archives recent input and restarts recoTracker with the current reco
        // flags. Its result is discarded, and an error is only printed, so a failure here does not
        // interrupt the caller.
        loadCart(true)
                .subscribe(response -> ignoreResponse((IntershopServiceResponse) response),
                        error -> ((Throwable) error).printStackTrace());
    }

    @Override
    public void showCartResponse(GetShoppingCartResponse response) {
        // Carts that CartTotals reports as suppliers-only are not reported. trackBeginCheckout and
        // trackPurchase use the same check.
        if (CartTotals.hasSuppliersOnly(response)) return;

        // Prices below zero are set to 0.0 on the response object itself before reporting. For
        // example, -3.5 becomes 0.0, and the caller's response keeps the changed prices after this
        // returns.
        for (GetShoppingCartResponse.Item item : response.getCart().getItems()) {
            if (item.getPrice() < 0.0) {
                item.setPrice(0.0);
            }
        }
        piwikTracker.showCart(response);
    }

    @Override
    public void showEmptyCart() {
        boolean userTracking = featureFlags.isAccepted("matomo_user");
        boolean anonymousTracking = featureFlags.isAccepted("matomo_anonymous");
        // Piwik stays active when either matomo consent is given. With only matomo_anonymous
        // accepted, piwik runs but gets a null user key below.
        boolean piwikActive = userTracking || anonymousTracking;
        piwikTracker.setLoading(piwikActive);

        // The user key is sent only with matomo_user consent. Otherwise null is passed, which
        // clears the key at both piwikTracker and crashlyticsTracker through setUserKey.
        if (!userTracking) {
            setUserKey(null);
        } else {
            setUserKey(buildUserKey());
        }
    }

    @Override
    public void showItemCount(int count) {
        // Goes only to piwikTracker; trackPurchase also uses this with a count of 1.
        piwikTracker.showCount(count);
    }

    @Override
    public void clearCart() {
        // Starts the back ends in a fixed order: adjust, piwik, facebook, countly. All values come
        // from the single default company config read here.
        ConfigResponse.CompanyConfig config = configProvider.getDefaultCompanyConfig();
        initAdjust();
        initPiwik(config.getPiwikUrl(), config.getPiwikSiteId());
        initFacebook(config.getFacebookID(), config.getFacebookClientToken(), config.getDefaultCurrency());
        initCountly(config.getCountlyAppKey(), config.getCountlyUrl());
    }

    @Override
    public Observable loadCart(boolean isDelete) {

        // Both reco consents are read fresh on every call rather than cached, so recoTracker
        // always starts with the current consent state.
        boolean isRecoSessionActive = featureFlags.isAccepted("reco_session");

        boolean isRecoUserActive = featureFlags.isAccepted("reco_user");

        // Only the isDelete path archives recent input. applyPrivacySettings always takes this
        // path by passing true.
        if (isDelete)
            RecentInputTracker.archiveInput();

        // The user flag is passed first and the session flag second, the reverse of the order in
        // which they are read above.
        recoTracker.initialize(isRecoUserActive, isRecoSessionActive);

        // Without a session, mapUserToSession is not called. A new empty IntershopServiceResponse
        // is passed to Observable.N instead, so callers still get a non-null return value.
        return SessionState.hasSession()
                ? recoTracker.mapUserToSession()
                : Observable.just(new IntershopServiceResponse());
    }


    /**
     * The empty body lets applyPrivacySettings subscribe with a success handler while discarding
     * the value.
     */
    private static void ignoreResponse(IntershopServiceResponse response) {
        // the response is intentionally ignored
    }

    /**
     * Only the location carries data; the three string slots are sent as empty strings.
     */
    private void sendLocation(Location location) {
        countlyTracker.trackLocation("", "", location, "");
    }

    private String buildUserKey() {
        // Each null session value becomes "", so the length checks below never see null.
        String accountId = SessionState.getAccountId() != null ? SessionState.getAccountId() : "";
        String sessionToken = SessionState.getSessionToken() != null ? SessionState.getSessionToken() : "";
        String userId = SessionState.getUserId() != null ? SessionState.getUserId() : "";

        String userKey = accountId;
        // Worked cases: account "A1" with token "T9" gives "A1|T9"; account "A1" with no token
        // gives "A1"; no account with user "U5" gives "U5"; all three empty gives null.
        if (accountId.length() > 0 && sessionToken.length() > 0) {
            userKey = accountId + "|" + sessionToken;
        } else if (!(accountId.length() > 0)) {
            // The user id is used only when there is no account id. A non-empty account id without
            // a token keeps the account id alone, which was assigned above.
            userKey = userId.length() > 0 ? userId : null;
        }
        return userKey;
    }

    private void setUserKey(String userKey) {
        // The same key, which may be null, goes to both piwikTracker and crashlyticsTracker, so
        // the two always hold the same user identity.
        piwikTracker.showError(userKey);
        crashlyticsTracker.showError(userKey);
    }

    // ─── TrackingApi ──────────────────────────────────────────────────────────

    @Override
    public void trackFilterModelProductList(String category, String action, String label, int value) {
        // Every event in this section reaches all four trackers in list order with unchanged
        // arguments. A tracker that throws stops delivery to the trackers after it, because
        // forEachTracker does not catch anything.
        forEachTracker(t -> callTrackFilterModelProductList(category, action, label, value, t));
    }

    @Override
    public void trackLastOrderDetailsClicked(String category, String action, String label, int value) {
        forEachTracker(t -> callTrackLastOrderDetailsClicked(category, action, label, value, t));
    }

    @Override
    public void trackAddEncore(String key, String value) {
        forEachTracker(t -> callTrackAddEncore(key, value, t));
    }

    @Override
    public void trackDisplayScalePrice(String key, String value) {
        forEachTracker(t -> callTrackDisplayScalePrice(key, value, t));
    }

    @Override
    public void trackProductFilterExpandToggle(String contentId, String filter, String filterValue, int count, boolean expanded) {
        forEachTracker(t -> callTrackProductFilterExpandToggle(contentId, filter, filterValue, count, expanded, t));
    }

    @Override
    public void trackPremiumServiceCanceled() {
        // No-argument events need no helper: the method reference takes the TrackingApi passed to
        // attachView as its receiver.
        forEachTracker(TrackingApi::trackPremiumServiceCanceled);
    }

    @Override
    public void trackSignUp(String value) {
        forEachTracker(t -> callTrackSignUp(value, t));
    }

    @Override
    public void trackApprovalDecision(String value) {
        forEachTracker(t -> callTrackApprovalDecision(value, t));
    }

    @Override
    public void trackRemoveCoupon(String key, String value) {
        forEachTracker(t -> callTrackRemoveCoupon(key, value, t));
    }

    @Override
    public void trackAddQuotationToCart(String category, String action, String label) {
        forEachTracker(t -> callTrackAddQuotationToCart(category, action, label, t));
    }

    @Override
    public void trackOrderTracking() {
        forEachTracker(TrackingApi::trackOrderTracking);
    }

    @Override
    public void trackAddToWallet(String value) {
        forEachTracker(t -> callTrackAddToWallet(value, t));
    }

    @Override
    public void trackDeleteSubscription(String key, String value) {
        forEachTracker(t -> callTrackDeleteSubscription(key, value, t));
    }

    @Override
    public void trackAddCoupon(String category, String action, String label) {
        forEachTracker(t -> callTrackAddCoupon(category, action, label, t));
    }

    @Override
    public void trackLastOrderDetailsShown(String category, String action, String label, int value) {
        forEachTracker(t -> callTrackLastOrderDetailsShown(category, action, label, value, t));
    }

    @Override
    public void trackSelectContent(String value) {
        forEachTracker(t -> callTrackSelectContent(value, t));
    }

    @Override
    public void trackProductFilterSelect(String category, String action, String label, boolean value) {
        forEachTracker(t -> callTrackProductFilterSelect(category, action, label, value, t));
    }

    @Override
    public void trackDeleteOrderTemplateDetailItem(String key, String value) {
        forEachTracker(t -> callTrackDeleteOrderTemplateDetailItem(key, value, t));
    }

    @Override
    public void trackDeclineShippingAddressMigration() {
        forEachTracker(TrackingApi::trackDeclineShippingAddressMigration);
    }

    @Override
    public void trackFilterSearchResults(String category, String action, int value) {
        forEachTracker(t -> callTrackFilterSearchResults(category, action, value, t));
    }

    @Override
    public void trackShare(String key, String value) {
        forEachTracker(t -> callTrackShare(key, value, t));
    }

    @Override
    public void trackOpenExternalPayment(String value) {
        forEachTracker(t -> callTrackOpenExternalPayment(value, t));
    }

    @Override
    public void trackStartShippingAddressMigration() {
        forEachTracker(TrackingApi::trackStartShippingAddressMigration);
    }

    @Override
    public void trackLoyaltyProgramRegistration() {
        forEachTracker(TrackingApi::trackLoyaltyProgramRegistration);
    }

    @Override
    public void trackFendeMexOrderNumberSet(boolean value) {
        // The boolean is captured by the lambda and forwarded as is to each tracker.
        forEachTracker(t -> callTrackFendeMexOrderNumberSet(value, t));
    }

    @Override
    public void trackUnlockInvoices(String key, String value) {
        forEachTracker(t -> callTrackUnlockInvoices(key, value, t));
    }

    @Override
    public void trackSearch(String searchString, String contentId, String contentType, int numberResults) {
        forEachTracker(t -> callTrackSearch(searchString, contentId, contentType, numberResults, t));
    }

    @Override
    public void trackDeleteOrderTemplate(String key, String value) {
        forEachTracker(t -> callTrackDeleteOrderTemplate(key, value, t));
    }

    @Override
    public void trackResetPassword(String value) {
        forEachTracker(t -> callTrackResetPassword(value, t));
    }

    @Override
    public void trackContactBranch(String key, String value) {
        forEachTracker(t -> callTrackContactBranch(key, value, t));
    }

    @Override
    public void trackChangePaymentMethod(String value) {
        forEachTracker(t -> callTrackChangePaymentMethod(value, t));
    }

    @Override
    public void trackReceiptPayment(String key, String value) {
        forEachTracker(t -> callTrackReceiptPayment(key, value, t));
    }

    @Override
    public void trackCreateOrderTemplate(String key, String value) {
        forEachTracker(t -> callTrackCreateOrderTemplate(key, value, t));
    }

    @Override
    public void trackSavePrivacyAdjustments(Map values) {
        // The same raw Map instance reaches all four trackers, so any change one tracker makes to
        // it is visible to the trackers after it.
        forEachTracker(t -> callTrackSavePrivacyAdjustments(values, t));
    }

    @Override
    public void trackLoyaltyProgramOpenPointsShop() {
        forEachTracker(TrackingApi::trackLoyaltyProgramOpenPointsShop);
    }

    @Override
    public void trackFendeMexManualProduct() {
        forEachTracker(TrackingApi::trackFendeMexManualProduct);
    }

    @Override
    public void trackDownloadReceipt(String key, String value) {
        forEachTracker(t -> callTrackDownloadReceipt(key, value, t));
    }

    @Override
    public void trackCategorySort(String category, String action, String label) {
        forEachTracker(t -> callTrackCategorySort(category, action, label, t));
    }

    @Override
    public void trackFendeMexCostCenterSet(boolean value, String action) {
        // The boolean comes before action here, and the helper keeps that order when calling each
        // tracker.
        forEachTracker(t -> callTrackFendeMexCostCenterSet(value, action, t));
    }

    @Override
    public void trackUploadProfilePicture(String value) {
        forEachTracker(t -> callTrackUploadProfilePicture(value, t));
    }

    @Override
    public void trackFastEntry(String category, String action, String label) {
        forEachTracker(t -> callTrackFastEntry(category, action, label, t));
    }

    @Override
    public void trackAddFilter(String key, String value) {
        forEachTracker(t -> callTrackAddFilter(key, value, t));
    }

    @Override
    public void trackReceiptDisplayFailed(String key, String value) {
        forEachTracker(t -> callTrackReceiptDisplayFailed(key, value, t));
    }

    @Override
    public void trackFilterQuotations(String category, String action, String label) {
        forEachTracker(t -> callTrackFilterQuotations(category, action, label, t));
    }

    @Override
    public void trackPremiumServiceBooked() {
        forEachTracker(TrackingApi::trackPremiumServiceBooked);
    }

    @Override
    public void trackRemoveFilter(String key, String value) {
        forEachTracker(t -> callTrackRemoveFilter(key, value, t));
    }

    @Override
    public void trackSignUpFailure(boolean value) {
        forEachTracker(t -> callTrackSignUpFailure(value, t));
    }

    @Override
    public void trackFendeMexTransferOrderFail(String key, String value) {
        forEachTracker(t -> callTrackFendeMexTransferOrderFail(key, value, t));
    }

    @Override
    public void trackResetFilter() {
        forEachTracker(TrackingApi::trackResetFilter);
    }

    @Override
    public void trackAddProductToSubscription(String category, int value, String action, String label) {
        // The int value sits between category and action in this signature, and the helper keeps
        // exactly this order.
        forEachTracker(t -> callTrackAddProductToSubscription(category, value, action, label, t));
    }

    @Override
    public void trackReceiptDisplay(String key, double first, double second, double third) {
        // The three doubles are forwarded positionally as first, second and third, with no
        // rounding or checks.
        forEachTracker(t -> callTrackReceiptDisplay(key, first, second, third, t));
    }

    @Override
    public void trackAddToWishlist(String category, String action, String label, String value) {
        forEachTracker(t -> callTrackAddToWishlist(category, action, label, value, t));
    }

    @Override
    public void trackContact(String category, String action, String label, String value) {
        forEachTracker(t -> callTrackContact(category, action, label, value, t));
    }

    @Override
    public void trackDeleteProfilePicture() {
        forEachTracker(TrackingApi::trackDeleteProfilePicture);
    }

    @Override
    public void trackCatalogSelect(String value) {
        forEachTracker(t -> callTrackCatalogSelect(value, t));
    }

    @Override
    public void trackCompanySelection(String key, String value) {
        forEachTracker(t -> callTrackCompanySelection(key, value, t));
    }

    @Override
    public void trackViewMedia(String category, String action, String label) {
        forEachTracker(t -> callTrackViewMedia(category, action, label, t));
    }

    @Override
    public void trackCopyProductNumber(String value) {
        forEachTracker(t -> callTrackCopyProductNumber(value, t));
    }

    @Override
    public void trackFendeMexAddCoupon(String value) {
        forEachTracker(t -> callTrackFendeMexAddCoupon(value, t));
    }

    @Override
    public void trackScan(String category, String action, String label, boolean value) {
        forEachTracker(t -> callTrackScan(category, action, label, value, t));
    }

    @Override
    public void trackFendeMexEnterBarcode(String value) {
        forEachTracker(t -> callTrackFendeMexEnterBarcode(value, t));
    }

    @Override
    public void trackLogout() {
        forEachTracker(TrackingApi::trackLogout);
    }

    @Override
    public void trackFeatureAdvertised(String value) {
        forEachTracker(t -> callTrackFeatureAdvertised(value, t));
    }

    @Override
    public void trackFendeMexRemoveCoupon(String key, String value) {
        forEachTracker(t -> callTrackFendeMexRemoveCoupon(key, value, t));
    }

    @Override
    public void trackViewBranch(String key, String value) {
        forEachTracker(t -> callTrackViewBranch(key, value, t));
    }

    @Override
    public void trackBuyBoxToken(String key, String value) {
        forEachTracker(t -> callTrackBuyBoxToken(key, value, t));
    }

    @Override
    public void trackFeatureSeen(String value) {
        forEachTracker(t -> callTrackFeatureSeen(value, t));
    }

    @Override
    public void trackLogin(String key, String value) {
        forEachTracker(t -> callTrackLogin(key, value, t));
    }

    @Override
    public void trackFilterOrderHistory(String key, String value) {
        forEachTracker(t -> callTrackFilterOrderHistory(key, value, t));
    }

    @Override
    public void trackQrCodeLogin() {
        forEachTracker(TrackingApi::trackQrCodeLogin);
    }

    @Override
    public void trackShippingEdit() {
        forEachTracker(TrackingApi::trackShippingEdit);
    }

    @Override
    public void trackFendeMexScan(String category, String action) {
        forEachTracker(t -> callTrackFendeMexScan(category, action, t));
    }

    @Override
    public void trackDashboardClick(String category, String action, String label) {
        forEachTracker(t -> callTrackDashboardClick(category, action, label, t));
    }

    @Override
    public void trackFilterBranchList(String category, String action, String label, int value) {
        forEachTracker(t -> callTrackFilterBranchList(category, action, label, value, t));
    }

    @Override
    public void trackDisplayAccessories() {
        forEachTracker(TrackingApi::trackDisplayAccessories);
    }

    @Override
    public void trackChangeDeliveryMethod(String value) {
        forEachTracker(t -> callTrackChangeDeliveryMethod(value, t));
    }

    @Override
    public void trackRemoveFromWishlist(String category, String action, String label, String value) {
        forEachTracker(t -> callTrackRemoveFromWishlist(category, action, label, value, t));
    }

    @Override
    public void trackShippingCreate() {
        forEachTracker(TrackingApi::trackShippingCreate);
    }

    @Override
    public void trackShopToken(String key, String value) {
        forEachTracker(t -> callTrackShopToken(key, value, t));
    }

    @Override
    public void trackOpenTokenScan(String category, String action, String label) {
        forEachTracker(t -> callTrackOpenTokenScan(category, action, label, t));
    }

    @Override
    public void trackDeleteSubscriptionPosition(String category, String action, String label) {
        forEachTracker(t -> callTrackDeleteSubscriptionPosition(category, action, label, t));
    }

    @Override
    public void trackLanguageSelect(String key, String value) {
        forEachTracker(t -> callTrackLanguageSelect(key, value, t));
    }

    @Override
    public void trackViewProduct(String category, String action, String label) {
        forEachTracker(t -> callTrackViewProduct(category, action, label, t));
    }

    @Override
    public void trackRegisterBranchGeofence(String key, String value) {
        forEachTracker(t -> callTrackRegisterBranchGeofence(key, value, t));
    }

    @Override
    public void trackAdjustPrivacySettings() {
        forEachTracker(TrackingApi::trackAdjustPrivacySettings);
    }

    @Override
    public void trackEnableAllPrivacySettings() {
        forEachTracker(TrackingApi::trackEnableAllPrivacySettings);
    }

    @Override
    public void trackRemoveAllFromCart() {
        forEachTracker(TrackingApi::trackRemoveAllFromCart);
    }

    @Override
    public void trackViewItem(String key, Object value, String tag) {
        // value is typed Object and is passed through uncast; each tracker decides how to handle
        // it.
        forEachTracker(t -> callTrackViewItem(key, value, tag, t));
    }

    @Override
    public void trackBeginCheckout(GetShoppingCartResponse response) {
        // Suppliers-only carts are not reported, the same check used by showCartResponse and
        // trackPurchase.
        if (CartTotals.hasSuppliersOnly(response)) return;
        forEachTracker(t -> callTrackBeginCheckout(response, t));
    }

    @Override
    public void trackAddToCart(GetShoppingCartResponse.Item item, String key, String value) {
        // An item with a null name or null product is dropped silently, and none of the trackers
        // see it.
        if (item.getName() != null && item.getProduct() != null) {
            forEachTracker(t -> callTrackAddToCart(item, key, value, t));
        }
    }

    @Override
    public void trackFendeMexAddToCart(FendeMexArticle article, String action) {
        forEachTracker(t -> callTrackFendeMexAddToCart(article, action, t));
    }

    @Override
    public void trackViewItemList(List items, String key) {
        // The raw list instance is shared by all four trackers, in the same way as the Map in
        // trackSavePrivacyAdjustments.
        forEachTracker(t -> callTrackViewItemList(items, key, t));
    }

    @Override
    public void trackRemoveFromCart(CartDisplayItem.CartItem item, int value) {
        forEachTracker(t -> callTrackRemoveFromCart(item, value, t));
    }

    @Override
    public void trackPurchase(GetShoppingCartResponse response, String orderNumber, String affiliation,
                               String customerType, String deliveryMethod, String paymentMethod, String contentType,
                               double totalValue, Double shippingCost, String couponCode) {
        if (CartTotals.hasSuppliersOnly(response)) return;
        // piwikTracker receives a count of 1 before the fan-out. Because piwikTracker is also in
        // the list, it then gets trackPurchase too, after facebook and analytics.
        showItemCount(1);
        // The boxed shippingCost is forwarded as is, so a null value reaches every tracker.
        forEachTracker(t -> callTrackPurchase(response, orderNumber, affiliation, customerType, deliveryMethod,
                paymentMethod, contentType, totalValue, shippingCost, couponCode, t));
    }

    @Override
    public void trackFendeMexTransferOrder(TransferFendeMexOrderTrackingData data) {
        // The transfer data object is forwarded unchanged to each tracker, with no suppliers-only
        // or null check unlike the cart-based events above.
        forEachTracker(t -> callTrackFendeMexTransferOrder(data, t));
    }

    // ─── Static call helpers (one per API method) ─────────────────────────────

    private static void callTrackFilterModelProductList(String category, String action, String label, int value, TrackingApi t) {
        // Each helper takes the tracker last so that the lambdas above capture only the event
        // arguments. The body is a single call with the arguments in the same order as the
        // interface method.
        t.trackFilterModelProductList(category, action, label, value);
    }

    private static void callTrackLastOrderDetailsClicked(String category, String action, String label, int value, TrackingApi t) {
        t.trackLastOrderDetailsClicked(category, action, label, value);
    }

    private static void callTrackAddEncore(String key, String value, TrackingApi t) {
        t.trackAddEncore(key, value);
    }

    private static void callTrackDisplayScalePrice(String key, String value, TrackingApi t) {
        t.trackDisplayScalePrice(key, value);
    }

    private static void callTrackProductFilterExpandToggle(String contentId, String filter, String filterValue, int count, boolean expanded, TrackingApi t) {
        t.trackProductFilterExpandToggle(contentId, filter, filterValue, count, expanded);
    }

    private static void callTrackSignUp(String value, TrackingApi t) {
        t.trackSignUp(value);
    }

    private static void callTrackApprovalDecision(String value, TrackingApi t) {
        t.trackApprovalDecision(value);
    }

    private static void callTrackRemoveCoupon(String key, String value, TrackingApi t) {
        t.trackRemoveCoupon(key, value);
    }

    private static void callTrackAddQuotationToCart(String category, String action, String label, TrackingApi t) {
        t.trackAddQuotationToCart(category, action, label);
    }

    private static void callTrackAddToWallet(String value, TrackingApi t) {
        t.trackAddToWallet(value);
    }

    private static void callTrackDeleteSubscription(String key, String value, TrackingApi t) {
        t.trackDeleteSubscription(key, value);
    }

    private static void callTrackAddCoupon(String category, String action, String label, TrackingApi t) {
        t.trackAddCoupon(category, action, label);
    }

    private static void callTrackLastOrderDetailsShown(String category, String action, String label, int value, TrackingApi t) {
        t.trackLastOrderDetailsShown(category, action, label, value);
    }

    /**
     * The parameter is named product here, but it is the same String that trackSelectContent
     * received as value.
     */
    private static void callTrackSelectContent(String product, TrackingApi t) {
        t.trackSelectContent(product);
    }

    private static void callTrackProductFilterSelect(String category, String action, String label, boolean value, TrackingApi t) {
        t.trackProductFilterSelect(category, action, label, value);
    }

    private static void callTrackDeleteOrderTemplateDetailItem(String key, String value, TrackingApi t) {
        t.trackDeleteOrderTemplateDetailItem(key, value);
    }

    private static void callTrackFilterSearchResults(String category, String action, int value, TrackingApi t) {
        t.trackFilterSearchResults(category, action, value);
    }

    private static void callTrackShare(String key, String value, TrackingApi t) {
        t.trackShare(key, value);
    }

    private static void callTrackOpenExternalPayment(String key, TrackingApi t) {
        t.trackOpenExternalPayment(key);
    }

    private static void callTrackFendeMexOrderNumberSet(boolean value, TrackingApi t) {
        t.trackFendeMexOrderNumberSet(value);
    }

    private static void callTrackUnlockInvoices(String key, String value, TrackingApi t) {
        t.trackUnlockInvoices(key, value);
    }

    private static void callTrackSearch(String searchString, String contentId, String contentType, int numberResults, TrackingApi t) {
        t.trackSearch(searchString, contentId, contentType, numberResults);
    }

    private static void callTrackDeleteOrderTemplate(String key, String value, TrackingApi t) {
        t.trackDeleteOrderTemplate(key, value);
    }

    private static void callTrackResetPassword(String value, TrackingApi t) {
        t.trackResetPassword(value);
    }

    private static void callTrackContactBranch(String key, String value, TrackingApi t) {
        t.trackContactBranch(key, value);
    }

    private static void callTrackChangePaymentMethod(String value, TrackingApi t) {
        t.trackChangePaymentMethod(value);
    }

    private static void callTrackReceiptPayment(String key, String value, TrackingApi t) {
        t.trackReceiptPayment(key, value);
    }

    private static void callTrackCreateOrderTemplate(String key, String value, TrackingApi t) {
        t.trackCreateOrderTemplate(key, value);
    }

    /**
     * The Map is raw and is passed through without a copy.
     */
    private static void callTrackSavePrivacyAdjustments(Map values, TrackingApi t) {
        t.trackSavePrivacyAdjustments(values);
    }

    private static void callTrackDownloadReceipt(String key, String value, TrackingApi t) {
        t.trackDownloadReceipt(key, value);
    }

    private static void callTrackCategorySort(String category, String action, String label, TrackingApi t) {
        t.trackCategorySort(category, action, label);
    }

    private static void callTrackFendeMexCostCenterSet(boolean value, String action, TrackingApi t) {
        t.trackFendeMexCostCenterSet(value, action);
    }

    private static void callTrackUploadProfilePicture(String value, TrackingApi t) {
        t.trackUploadProfilePicture(value);
    }

    private static void callTrackFastEntry(String category, String action, String label, TrackingApi t) {
        t.trackFastEntry(category, action, label);
    }

    private static void callTrackAddFilter(String key, String value, TrackingApi t) {
        t.trackAddFilter(key, value);
    }

    private static void callTrackReceiptDisplayFailed(String key, String value, TrackingApi t) {
        t.trackReceiptDisplayFailed(key, value);
    }

    private static void callTrackFilterQuotations(String category, String action, String label, TrackingApi t) {
        t.trackFilterQuotations(category, action, label);
    }

    private static void callTrackRemoveFilter(String key, String value, TrackingApi t) {
        t.trackRemoveFilter(key, value);
    }

    private static void callTrackSignUpFailure(boolean value, TrackingApi t) {
        t.trackSignUpFailure(value);
    }

    private static void callTrackFendeMexTransferOrderFail(String key, String value, TrackingApi t) {
        t.trackFendeMexTransferOrderFail(key, value);
    }

    private static void callTrackAddProductToSubscription(String category, int value, String action, String label, TrackingApi t) {
        t.trackAddProductToSubscription(category, value, action, label);
    }

    /**
     * The argument order must match trackReceiptDisplay exactly, because the three doubles cannot
     * be told apart by type.
     */
    private static void callTrackReceiptDisplay(String key, double first, double second, double third, TrackingApi t) {
        t.trackReceiptDisplay(key, first, second, third);
    }

    private static void callTrackAddToWishlist(String category, String action, String label, String value, TrackingApi t) {
        t.trackAddToWishlist(category, action, label, value);
    }

    private static void callTrackContact(String category, String action, String label, String value, TrackingApi t) {
        t.trackContact(category, action, label, value);
    }

    private static void callTrackCatalogSelect(String value, TrackingApi t) {
        t.trackCatalogSelect(value);
    }

    private static void callTrackCompanySelection(String key, String value, TrackingApi t) {
        t.trackCompanySelection(key, value);
    }

    private static void callTrackViewMedia(String category, String action, String label, TrackingApi t) {
        t.trackViewMedia(category, action, label);
    }

    private static void callTrackCopyProductNumber(String value, TrackingApi t) {
        t.trackCopyProductNumber(value);
    }

    private static void callTrackFendeMexAddCoupon(String value, TrackingApi t) {
        t.trackFendeMexAddCoupon(value);
    }

    private static void callTrackScan(String category, String action, String label, boolean value, TrackingApi t) {
        t.trackScan(category, action, label, value);
    }

    private static void callTrackFendeMexEnterBarcode(String value, TrackingApi t) {
        t.trackFendeMexEnterBarcode(value);
    }

    private static void callTrackFeatureAdvertised(String value, TrackingApi t) {
        t.trackFeatureAdvertised(value);
    }

    private static void callTrackFendeMexRemoveCoupon(String key, String value, TrackingApi t) {
        t.trackFendeMexRemoveCoupon(key, value);
    }

    private static void callTrackViewBranch(String key, String value, TrackingApi t) {
        t.trackViewBranch(key, value);
    }

    private static void callTrackBuyBoxToken(String key, String value, TrackingApi t) {
        t.trackBuyBoxToken(key, value);
    }

    private static void callTrackFeatureSeen(String value, TrackingApi t) {
        t.trackFeatureSeen(value);
    }

    private static void callTrackLogin(String key, String value, TrackingApi t) {
        t.trackLogin(key, value);
    }

    private static void callTrackFilterOrderHistory(String key, String value, TrackingApi t) {
        t.trackFilterOrderHistory(key, value);
    }

    private static void callTrackFendeMexScan(String category, String action, TrackingApi t) {
        t.trackFendeMexScan(category, action);
    }

    private static void callTrackDashboardClick(String category, String action, String label, TrackingApi t) {
        t.trackDashboardClick(category, action, label);
    }

    private static void callTrackFilterBranchList(String category, String action, String label, int value, TrackingApi t) {
        t.trackFilterBranchList(category, action, label, value);
    }

    private static void callTrackChangeDeliveryMethod(String value, TrackingApi t) {
        t.trackChangeDeliveryMethod(value);
    }

    private static void callTrackRemoveFromWishlist(String category, String action, String label, String value, TrackingApi t) {
        t.trackRemoveFromWishlist(category, action, label, value);
    }

    private static void callTrackShopToken(String key, String value, TrackingApi t) {
        t.trackShopToken(key, value);
    }

    private static void callTrackOpenTokenScan(String category, String action, String label, TrackingApi t) {
        t.trackOpenTokenScan(category, action, label);
    }

    private static void callTrackDeleteSubscriptionPosition(String category, String action, String label, TrackingApi t) {
        t.trackDeleteSubscriptionPosition(category, action, label);
    }

    private static void callTrackLanguageSelect(String key, String value, TrackingApi t) {
        t.trackLanguageSelect(key, value);
    }

    private static void callTrackViewProduct(String category, String action, String label, TrackingApi t) {
        t.trackViewProduct(category, action, label);
    }

    private static void callTrackRegisterBranchGeofence(String key, String value, TrackingApi t) {
        t.trackRegisterBranchGeofence(key, value);
    }

    /**
     * The Object value and the tag keep their positions from trackViewItem.
     */
    private static void callTrackViewItem(String key, Object value, String tag, TrackingApi t) {
        t.trackViewItem(key, value, tag);
    }

    /**
     * By the time this runs, trackBeginCheckout has already filtered out suppliers-only carts.
     */
    private static void callTrackBeginCheckout(GetShoppingCartResponse response, TrackingApi t) {
        t.trackBeginCheckout(response);
    }

    /**
     * trackAddToCart calls this only for items with a non-null name and product.
     */
    private static void callTrackAddToCart(GetShoppingCartResponse.Item item, String key, String value, TrackingApi t) {
        t.trackAddToCart(item, key, value);
    }

    private static void callTrackFendeMexAddToCart(FendeMexArticle article, String action, TrackingApi t) {
        t.trackFendeMexAddToCart(article, action);
    }

    /**
     * The raw List is forwarded as received, with no element checks.
     */
    private static void callTrackViewItemList(List items, String key, TrackingApi t) {
        t.trackViewItemList(items, key);
    }

    private static void callTrackRemoveFromCart(CartDisplayItem.CartItem item, int value, TrackingApi t) {
        t.trackRemoveFromCart(item, value);
    }

    private static void callTrackPurchase(GetShoppingCartResponse response, String orderNumber, String affiliation,
                                           String customerType, String deliveryMethod, String paymentMethod,
                                           String contentType, double totalValue, Double shippingCost, String couponCode,
                                           TrackingApi t) {
        // totalValue is a primitive double and cannot be null, while shippingCost is a Double and
        // may be null. Both keep their positions in the call.
        t.trackPurchase(response, orderNumber, affiliation, customerType, deliveryMethod, paymentMethod, contentType,
                totalValue, shippingCost, couponCode);
    }

    private static void callTrackFendeMexTransferOrder(TransferFendeMexOrderTrackingData data, TrackingApi t) {
        // The same data instance is passed to all four trackers in turn.
        t.trackFendeMexTransferOrder(data);
    }
}
