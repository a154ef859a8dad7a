/*
 * Drives the dashboard screen: loads dashboard items on background threads, hands them to the view
 * on the main thread, and routes each tapped item by its response-type string to tracking,
 * navigation or add-to-cart calls. onViewReady registers the presenter with the event bus and
 * session state and starts the first load. start reloads only when reloadRequired is set or the
 * stored company code has changed. Scans and logouts only raise the reload flag, while a last-seen
 * bus event refreshes a single item. A dashboard item whose spirit id is pending is opened once
 * the next load finishes.
 */
package com.torlera.core.presenters;

import app.exception.EmptyResultException2;

import app.shop2.AddToCartService;
import app.shop2.BranchEventCalendarHandler;
import app.shop2.DashboardLoader;

import app.contract.DashboardView;

import app.support.EventBus2;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;
import app.support.ProductFilter;
import app.support.RecommendationListener;
import app.support.ScanListener;
import app.support.SessionState;

import app.tracking.DownloadService;
import app.tracking.PermissionManager;
import app.tracking.SecureStorage;

import com.google.common.eventbus.Subscribe;
import com.torlera.core.helpers.converters.DashboardLastSeenConverter;
import com.torlera.core.helpers.converters.RecoTypeMapper;
import com.torlera.core.helpers.converters.WeatherConverter;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.presenters.ProductVariationsNavigationParams;
import com.torlera.core.models.services.GetDashboardResponse;
import com.torlera.core.models.usecases.AddToCartParams;
import com.torlera.core.models.usecases.AddToCartResult;
import com.torlera.core.models.views.BranchEventItem;
import com.torlera.core.models.views.DashboardDisplayItem;
import com.torlera.core.models.views.PackagingSizeDisplayItem;
import com.torlera.core.models.views.Recommendation;
import com.torlera.core.models.views.WeatherDisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.DashboardService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.WeatherService;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Presenter for the dashboard screen. It keeps two containers: cartDisposables holds add-to-cart
 * and weather requests and is what pause() acts on. dashboardDisposables holds dashboard loads and
 * is what onLogout() acts on. destroy() disposes both.
 */
public class DashboardPresenter implements
        DashboardView2,
        ScanListener,
        RecommendationListener {

    private static final Logger logger = Logger.getLogger(DashboardPresenter.class.getName());
    /**
     * Source of raw dashboard responses, used only to refresh the last-seen item when the bus
     * event arrives.
     */
    private final DashboardService lastSeenService;
    private final SecureStorage preferences;

    /**
     * Company code as last read from preferences; start compares the stored value against it to
     * detect a company switch.
     */
    private String companyCode = "";
    private final PermissionManager permissionManager;
    private final io.reactivex.disposables.CompositeDisposable cartDisposables;
    private final io.reactivex.disposables.CompositeDisposable dashboardDisposables;

    private final ShoppingCartService cartService;
    private final DashboardLastSeenConverter itemConverter;

    // Dashboard item to open as soon as the dashboard has been loaded.
    private String pendingSpiritId;
    private final BranchEventCalendarHandler branchEventCalendarHandler;

    /**
     * Yields display items; loadDashboard passes true and openItemBySpiritId passes false.
     */
    private final DashboardLoader dashboardLoader;
    private final DownloadService downloadService;
    private final ConfigService configService;
    private final DashboardView view;
    private final WeatherConverter weatherConverter;
    private final WeatherService weatherService;
    /**
     * Set by onCodeScanned for codes other than "auto" and by onLogout. Cleared at the start of
     * every loadDashboard. While it is true, start() reloads.
     */
    private boolean reloadRequired;
    private final AddToCartService addToCartService;

    /**
     * Only stores collaborators and creates both subscription containers; nothing is loaded until
     * onViewReady.
     */
    public DashboardPresenter(DashboardService lastSeenService, DashboardView view, ConfigService configService, WeatherService weatherService, ShoppingCartService cartService, DashboardLastSeenConverter itemConverter, WeatherConverter weatherConverter, SecureStorage preferences, DownloadService downloadService, PermissionManager permissionHelper, DashboardLoader dashboardLoader, AddToCartService addToCartService, BranchEventCalendarHandler branchEventCalendarHandler) {
        this.lastSeenService = lastSeenService;
        this.view = view;
        this.configService = configService;
        this.weatherService = weatherService;
        this.cartService = cartService;
        this.itemConverter = itemConverter;
        this.weatherConverter = weatherConverter;
        this.preferences = preferences;
        this.downloadService = downloadService;
        this.permissionManager = permissionHelper;
        this.addToCartService = addToCartService;
        this.branchEventCalendarHandler = branchEventCalendarHandler;

        this.cartDisposables = new io.reactivex.disposables.CompositeDisposable();
        this.dashboardDisposables = new io.reactivex.disposables.CompositeDisposable();
        this.dashboardLoader = dashboardLoader;
    }

    @Override
    public void openShortcut(DashboardDisplayItem.Shortcut shortcut, String firstSpiritId) {
        // The shortcut's deeplink is both the tracked value and the navigation target.
        cartService.trackDashboardClick("shortcut", shortcut.getDeeplink(), firstSpiritId);
        view.openDeeplink(shortcut.getDeeplink());
    }

    @Override
    public void reload() {
        // Unlike start, this loads unconditionally.
        loadDashboard();
    }

    @Override
    public void openItemBySpiritId(String spiritId) {
        // A null id returns before any load is started.
        if (spiritId == null) {
            return;
        }
        // Searches the freshly loaded items for the first one with a matching first spirit id. The
        // search runs upstream of observeOn, off the main thread. No match opens nothing, and a
        // failure is only logged.
        dashboardDisposables.add(dashboardLoader.loadDashboard(false).map((dashboard) -> findBySpiritId(spiritId, (List) dashboard))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(item -> handleFoundItem((Optional<DashboardDisplayItem>) item),
                        error -> logger.log(Level.SEVERE, error.toString(), (Throwable) error)));
    }

    @Override
    public void addPositionToCart(DashboardDisplayItem.Position positionResp, String source, String mediaCode) {
        // Allowing multiple packaging units lets the result come back with a packaging-size
        // choice, handled in onAddToCartResult. source must be non-null; for example "RECOUSER"
        // becomes the source "dashboard|recouser".
        addToCart(new AddToCartParams()
                .setProductNumber(positionResp.getNumber())
                .setConsiderMultiplePackagingUnits(true)
                .setMediaCode(mediaCode)
                .setSource("dashboard|" + source.toLowerCase()));
    }

    @Override
    public void openPosition(String dashboardResponseType, DashboardDisplayItem.Position positionResp, String firstSpiritId, String mediaCode) {
        // The mapped type is used only for tracking. Dispatch uses the position type, and any
        // value other than PRODUCT, CATEGORY or MODEL is tracked but opens nothing.
        String type = RecoTypeMapper.toRecoType(dashboardResponseType);
        cartService.trackDashboardClick(type, positionResp.getNumber(), firstSpiritId);

        if ("PRODUCT".equals(positionResp.getPositionType())) {
            cartService.trackSelectContent("product");
            view.showFilter(ProductDetailState.ofProductNumberMedia(positionResp.getNumber(), mediaCode));
        } else if ("CATEGORY".equals(positionResp.getPositionType())) {
            view.showDetails("", positionResp.getNumber(), mediaCode);
        } else if ("MODEL".equals(positionResp.getPositionType())) {
            // Non-empty filters lead to the variations screen with the category id and a filter
            // map; null or empty filters fall back to the category detail state.
            if (positionResp.getFilters() != null && !positionResp.getFilters().isEmpty()) {
                ProductVariationsNavigationParams params = new ProductVariationsNavigationParams()
                        .setCategoryId(positionResp.getNumber())
                        .setMediaCode(mediaCode)
                        .setFilterMap(ProductFilter.toFilterMap(positionResp.getFilters()));
                view.navigateToVariations(params);
            } else {

                ProductDetailState definition = ProductDetailState.ofCategoryMedia(positionResp.getNumber(), mediaCode);
                view.showFilter(definition);
            }
        }
    }

    @Override
    public void addEventToCalendar(BranchEventItem item) {
        // The handler receives the view itself, so any feedback it gives goes directly there.
        branchEventCalendarHandler.addToCalendar(item, view);
    }

    @Override
    public void openBranchDetail(DashboardDisplayItem.BranchEventGroup group) {
        view.showInfo(group.getPlant(), "branch-overview-event");
    }

    /**
     * The please-wait message is shown before the request starts. params is carried into the
     * result handler so that a packaging-size pick keeps the original media code.
     */
    void addToCart(AddToCartParams params) {
        view.showMessage(LocalizedStrings.translate("applications_garneto_please_wait"));
        cartDisposables.add(addToCartService.addToCart(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(result -> onAddToCartResult(params, result), throwable -> showAddToCartError(throwable)));
    }

    @Override
    public void onViewReady() {
        // Registration is what lets EventBus2 deliver the @Subscribe method
        // onLastSeenWidgetUpdated.
        EventBus2.getInstance().register(this);
        SessionState.addListener(this);
        // Reading the code here means a later start reloads only if the stored code differs from
        // this value.
        companyCode = preferences.get("preferences_company_code", "");
        // The notification permission is requested only when no rationale is due.
        if (!permissionManager.shouldShowRationale(PermissionManager.Permission.POST_NOTIFICATION)) {
            permissionManager.requestPermission(
                    LocalizedStrings.translate("marketing_notification_permission_description"),
                    PermissionManager.Permission.POST_NOTIFICATION,
                    DashboardPresenter::onNotificationPermissionResult
            );
        }
        loadDashboard();
    }

    @Override
    public void pause() {
        // clear, unlike dispose, keeps the container usable for later requests; dashboard loads in
        // the other container keep running.
        cartDisposables.clear();
    }

    @Override
    public void showDisplayItem(DashboardDisplayItem item) {

        // Items are dispatched on their response-type string, and a type found in none of the
        // branches below does nothing.
        String type = item.getDashboardResponseType();

        List<String> positionGroup = Arrays.asList("RECOUSER", "RECODIVISION", "RECOCUSTOM");
        List<String> dashboardViews = Arrays.asList("DOWNLOAD", "APPSCREEN", "CATEGORY", "MODEL", "COUPON", "WEB");
        List<String> textBoxes = Arrays.asList("TEXTBOX", "TEXTBOXCTA");

        if ("PRODUCTLIST".equals(type)) {

            DashboardDisplayItem.DashboardView dashboardView = (DashboardDisplayItem.DashboardView) item;
            // Exactly one product opens its detail, with the list entry used as an EAN. Zero or
            // several go to the banner, tracked with the list's toString, for example "[a, b]".
            if (dashboardView.getProductList().size() == 1) {
                cartService.trackSelectContent("product");
                cartService.trackDashboardClick("product", dashboardView.getProductList().get(0), item.getFirstSpiritId());
                view.showFilter(ProductDetailState.ofEanMedia(dashboardView.getProductList().get(0), dashboardView.getMediaCode()));
            } else {
                List<String> productList = dashboardView.getProductList();
                cartService.trackDashboardClick("product-list", productList.toString(), item.getFirstSpiritId());
                view.showBanner(productList, dashboardView.getMediaCode());
            }

        } else if (positionGroup.contains(type)) {

            // The cast relies on the type check above. Tracking uses toSourceName, for example
            // RECOUSER becomes "reco-user", with the template as the value.
            DashboardDisplayItem.PositionGroup group = (DashboardDisplayItem.PositionGroup) item;
            cartService.trackDashboardClick(toSourceName(group.getDashboardResponseType()), group.getTemplate(), group.getFirstSpiritId());
            handleGroupClick(group);

        } else if ("APPEXPIRATION".equals(type)) {

            DashboardDisplayItem.AppExpiration appExpiration = (DashboardDisplayItem.AppExpiration) item;
            cartService.trackDashboardClick("app-expiration", null, appExpiration.getFirstSpiritId());
            view.showTitle(appExpiration.getIdentifier());

        } else if (dashboardViews.contains(type)) {

            // COUPON is in this list but has no case of its own, so both toSourceName and
            // handleViewClick route it to their default branches.
            DashboardDisplayItem.DashboardView dashboardView = (DashboardDisplayItem.DashboardView) item;
            cartService.trackDashboardClick(toSourceName(dashboardView.getDashboardResponseType()), dashboardView.getIdentifier(), item.getFirstSpiritId());
            handleViewClick(dashboardView);

        } else if (textBoxes.contains(type)) {

            DashboardDisplayItem.TextBox textBox = (DashboardDisplayItem.TextBox) item;

            // An empty identifier returns before tracking, so nothing is recorded or opened.
            if (textBox.getIdentifier().isEmpty()) {
                return;
            }

            cartService.trackDashboardClick("weblink", textBox.getIdentifier(), item.getFirstSpiritId());

            // This is the same external-or-internal split that handleViewClick applies to WEB
            // items.
            if (textBox.isOpenInExternalBrowser()) {
                view.showTitle(textBox.getIdentifier());
            } else {
                view.showUrl(textBox.getIdentifier());
            }

        }
    }

    @Override
    public void destroy() {
        // After dispose, RxJava disposes anything added to these containers at once, so the
        // presenter cannot load again after destroy.
        cartDisposables.dispose();
        dashboardDisposables.dispose();
        EventBus2.getInstance().unregister(this);
    }

    @Override
    public void openScanner() {
        view.openScanner();
    }

    /**
     * The view is reset in order: empty state, close, then the shimmer. An extra please-wait
     * message appears when a spirit id is waiting to be opened.
     */
    void loadDashboard() {
        view.showEmpty();
        view.close();
        view.showShimmer(LocalizedStrings.translate("applications_garneto_please_wait"));
        if (pendingSpiritId != null) {
            view.showMessage(LocalizedStrings.translate("applications_garneto_please_wait"));
        }

        // Cleared before the request, so a scan or logout that arrives during loading sets it
        // again and the next start reloads.
        reloadRequired = false;

        dashboardDisposables.add(dashboardLoader.loadDashboard(true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(value -> onDashboardLoaded((List) value), value -> onDashboardError((Throwable) value)));

        // Weather loads alongside the dashboard in the cart container, so pause cancels it.
        // Because map comes after observeOn, the conversion runs on the main thread, and a failure
        // is only printed.
        cartDisposables.add(weatherService.fetchResult()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .map(weatherConverter)
                .subscribe(value -> showWeather((WeatherDisplayItem) value), error -> ((Throwable) error).printStackTrace()));
    }

    private void showWeather(WeatherDisplayItem weatherDisplayItem) {
        view.showLink(weatherDisplayItem.getTemp(), weatherDisplayItem.getIcon());
    }

    @Override
    public void onCodeScanned(String code) {
        // Any code other than "auto", null included, marks the dashboard stale; the reload waits
        // for the next start.
        if (!"auto".equals(code)) {
            reloadRequired = true;
        }
    }

    @Override
    public void onRecommendationSelected(Recommendation data) {
        // Recommendations always use the fixed media code "CS006B". The detail screen opens before
        // the selection is tracked.
        ProductDetailState filter = ProductDetailState.ofProductNumberMedia(data.getId(), "CS006B");
        view.showFilter(filter);
        cartService.trackSelectContent("product");
    }

    @Override
    public void onRecommendationDismissed(Recommendation data) {
        // Adds the recommended product without the multiple-packaging flag and with the source
        // "accessories". This listener receives the accessory list that onAddToCartResult hands to
        // the view.
        addToCart(new AddToCartParams().setProductNumber(data.getId())
                .setMediaCode("CS006B")
                .setSource("accessories"));
    }

    @Subscribe
    public void onLastSeenWidgetUpdated(BusEvents.DashboardLastSeenWidgetUpdate event) {
        // Picks the first LASTSEEN response and converts it on the main thread, since map follows
        // observeOn. The view then shows that one item, and no match shows nothing.
        dashboardDisposables.add(lastSeenService.loadDashboard()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .map(value -> findLastSeenItem((List) value))
                .subscribe(item -> showLastSeenItem((Optional<DashboardDisplayItem>) item),
                        error -> logger.log(Level.SEVERE, error.toString(), (Throwable) error)));
    }

    @Override
    public void start() {
        String code = preferences.get("preferences_company_code", "");
        // Either an earlier flag or a changed code forces a reload. For example, a stored code "B"
        // against a remembered "A" reloads and remembers "B".
        reloadRequired = reloadRequired || !code.equals(companyCode);
        companyCode = code;

        // "Home" is passed on every start, whether or not a reload happens.
        cartService.addArticles("Home");

        if (reloadRequired) loadDashboard();
        // Refreshing is enabled exactly when the default company config does not disable the
        // scanner.
        view.setRefreshing(!configService.getDefaultCompanyConfig().isDisableScanner());
    }

    @Override
    public void openPositionList(List items, String title, String source, String identifier, String mediaCode) {
        view.showGroup(items, title, source, identifier, mediaCode);
    }

    void handleViewClick(DashboardDisplayItem.DashboardView item) {
        // Any type without a case, COUPON among them, takes the default branch. That branch passes
        // the identifier to cancelDownload and shows the coupon-copied alert.
        switch (item.getDashboardResponseType()) {
            case "DOWNLOAD":
                openDownload(item.getIdentifier());
                break;
            case "WEB":
                // For WEB items, showDisplayItem has already tracked the click, so an empty
                // identifier is tracked but opens nothing.
                if (item.getIdentifier().isEmpty()) {
                    return;
                }
                if (item.isOpenInExternalBrowser()) {
                    view.showTitle(item.getIdentifier());
                } else {
                    view.showUrl(item.getIdentifier());
                }
                break;
            case "MODEL":
                cartService.trackSelectContent("model");
                ProductDetailState productDetailState = ProductDetailState.ofCategoryMedia(item.getIdentifier(), item.getMediaCode());
                view.showFilter(productDetailState);
                break;
            case "CATEGORY":
                view.showDetails("", item.getIdentifier(), item.getMediaCode());
                break;
            case "APPSCREEN":
                view.openDeeplink(item.getIdentifier());
                break;
            default:
                downloadService.cancelDownload(item.getIdentifier());
                view.showAlert(LocalizedStrings.translate("couponcode_copied"),
                        LocalizedStrings.translate("couponcode_copied_message"));
        }
    }

    void handleGroupClick(DashboardDisplayItem.PositionGroup item) {
        // RECOUSER and RECODIVISION use fixed template names and an empty parameter list. Every
        // other group type passes its own template and parameters.
        switch (item.getDashboardResponseType()) {
            case "RECOUSER":
                view.showSection(item.getDashboardResponseType(), "userprofileproducts_app", new ArrayList<>(), item.getMediaCode());
                break;
            case "RECODIVISION":
                view.showSection(item.getDashboardResponseType(), "topsellerdivisions_app", new ArrayList<>(), item.getMediaCode());
                break;
            default:
                view.showSection(item.getDashboardResponseType(), item.getTemplate(), item.getParameters(), item.getMediaCode());
        }
    }

    private void addPackagingSizeToCart(AddToCartParams originalParams, PackagingSizeDisplayItem displayItem) {
        // Builds fresh params from the chosen size's EAN and keeps only the original media code.
        // The call goes back through addToCart, so the please-wait message and result handling
        // repeat.
        addToCart(new AddToCartParams()
                .setEan(displayItem.getEan())
                .setMediaCode(originalParams.getMediaCode())
                .setSource("dashboard"));
    }


    private void showAddToCartError(Throwable throwable) {
        // The view gets the same showProgress call that starts the result path, then the failure
        // alert.
        logger.log(Level.SEVERE, throwable.toString(), throwable);
        view.showProgress();
        view.showAlert(LocalizedStrings.translate("STR_ProductView_Add_To_Cart_Impossible"),
                LocalizedStrings.translate("STR_ProductView_Add_To_Cart_Impossible_message"));
    }

    void openDownload(String fileUrl) {
        // A due rationale starts the download directly. Otherwise the permission is requested, and
        // the download starts only when it is granted.
        if (permissionManager.shouldShowRationale(PermissionManager.Permission.WRITE_EXTERNAL_STORAGE)) {
            view.startDownload(fileUrl, extractFileName(fileUrl));
        } else {
            requestStoragePermission(fileUrl, extractFileName(fileUrl));
        }
    }

    private void onDashboardLoaded(List<DashboardDisplayItem> items) {
        // All loaded items are passed to the view before any pending item is opened.
        view.hideShimmer();
        view.showBanners(items);

        if (pendingSpiritId != null) {
            view.showProgress();
            DashboardDisplayItem toShow = findDashboardItem(items, pendingSpiritId);
            // The id is cleared before showing the item, so it opens at most once. A missing match
            // leaves only the showProgress call.
            pendingSpiritId = null;
            if (toShow != null) {
                showDisplayItem(toShow);
            }
        }
    }

    private void onDashboardError(Throwable throwable) {
        view.hideShimmer();
        // An empty result shows the no-elements text with no action label. Any other failure shows
        // the error text with a try-again label.
        if (throwable instanceof EmptyResultException2) {
            view.showEmpty();
            view.showOffer(LocalizedStrings.translate("dashboard_loading_no_elements"), null, "wuerth_information");
        } else {
            view.showOffer(LocalizedStrings.translate("dashboard_loading_error_message"),
                    LocalizedStrings.translate("STR_CONFIG_REQUIRED_TRY_AGAIN"), "web_warning");
        }
        // The pending id is dropped on failure too, so a later load will not open it.
        if (pendingSpiritId != null) {
            pendingSpiritId = null;
            view.showProgress();
        }
        logger.log(Level.SEVERE, throwable.toString(), throwable);
    }

    /**
     * Returns the last segment of the URL path, without the query; for example, the path
     * /docs/manual.pdf?x=1 yields "manual.pdf". An unparsable URL yields "temp.pdf".
     */
    String extractFileName(String url) {
        try {
            String path = new URI(url).getPath();
            File file = new File(path);
            return file.getName();
        } catch (URISyntaxException e) {
            logger.log(Level.SEVERE, e.toString(), e);
            return "temp.pdf";
        }
    }

    String toSourceName(String dashboardViewType) {
        // Maps response types to tracking names; COUPON and any unmapped type fall through to
        // "coupon".
        switch (dashboardViewType) {
            case "CATEGORY":
                return "category";
            case "MODEL":
                return "model";
            case "RECOUSER":
                return "reco-user";
            case "RECODIVISION":
                return "reco-division";
            case "PRODUCTLIST":
                return "product-list";
            case "DOWNLOAD":
                return "download";
            case "WEB":
                return "weblink";
            case "RECOCUSTOM":
                return "reco-custom";
            case "APPSCREEN":
                return "applink";
            default:
                return "coupon";
        }
    }

    DashboardDisplayItem findDashboardItem(List<DashboardDisplayItem> items, String spiritIdentifier) {
        // A null or empty list, or a null id, yields null; otherwise the first item with an equal
        // first spirit id is returned.
        if (items != null && !items.isEmpty() && spiritIdentifier != null) {
            for (DashboardDisplayItem item : items) {
                if (spiritIdentifier.equals(item.getFirstSpiritId())) {
                    return item;
                }
            }
        }
        return null;
    }

    private void requestStoragePermission(final String url, final String fileName) {
        // The callback closes over url and fileName, so the download can start once the permission
        // is granted.
        permissionManager.requestPermission(
                LocalizedStrings.translate("downloads_extstorage_perm_expl_message"),
                PermissionManager.Permission.WRITE_EXTERNAL_STORAGE,
                granted -> onStoragePermissionResult(url, fileName, granted)
        );
    }

    private static void onNotificationPermissionResult(boolean granted) {
    }

    static boolean isLastSeenType(GetDashboardResponse dashboardResponse) {
        // Comparing from the constant side makes a null type simply not match.
        return "LASTSEEN".equals(dashboardResponse.getType());
    }

    /**
     * Only the first LASTSEEN response is converted; with none, the result is an empty Optional.
     */
    private Optional<DashboardDisplayItem> findLastSeenItem(List<GetDashboardResponse> displayItems) {
        return displayItems.stream()
                .filter(DashboardPresenter::isLastSeenType)
                .findFirst()
                .map(itemConverter::buildGroup);
    }

    private void onStoragePermissionResult(String url, String fileName, boolean granted) {
        if (granted) {
            view.startDownload(url, fileName);
        } else {
            // A denial shows the same explanation text that was used in the request, under its own
            // title.
            view.showAlert(
                    LocalizedStrings.translate("downloads_extstorage_perm_expl_title"),
                    LocalizedStrings.translate("downloads_extstorage_perm_expl_message")
            );
        }
    }

    static boolean hasFirstSpiritId(String spiritId, DashboardDisplayItem item) {
        // spiritId must be non-null; an item with a null first spirit id does not match.
        return spiritId.equals(item.getFirstSpiritId());
    }

    /**
     * spiritId must be non-null, which openItemBySpiritId checks. The first match wins.
     */
    private static Optional<DashboardDisplayItem> findBySpiritId(String spiritId, List<DashboardDisplayItem> items) {
        return items.stream()
                .filter(item -> hasFirstSpiritId(spiritId, item))
                .findFirst();
    }

    private void handleFoundItem(Optional<DashboardDisplayItem> item) {
        // An empty result opens nothing.
        item.ifPresent(this::showDisplayItem);
    }

    @Override
    public void onLogout() {
        // Drops pending dashboard loads but keeps the container usable. Cart and weather requests
        // keep running, and the next start reloads.
        dashboardDisposables.clear();
        reloadRequired = true;
    }

    private void onAddToCartResult(AddToCartParams params, AddToCartResult addToCartResult) {
        view.showProgress();
        // A non-null packaging-size list takes precedence: picking a size adds it again by EAN.
        // Otherwise a successful add shows the added message and, when accessories exist, tracks
        // them and lists them with this presenter as listener. An add that fails without sizes
        // shows nothing further.
        if (addToCartResult.getPackagingSizeDisplayItems() != null) {
            view.showVariants(LocalizedStrings.translate("packagingsize_activity_title"),
                    addToCartResult.getPackagingSizeDisplayItems(),
                    item -> addPackagingSizeToCart(params, item));
        } else if (addToCartResult.isAddedSuccessfully()) {
            view.showError(LocalizedStrings.translate("productdetail_addedToCart"));
            if (!(addToCartResult.getAccessoryDisplayItems() == null || addToCartResult.getAccessoryDisplayItems().isEmpty())) {
                cartService.trackDisplayAccessories();
                view.showSorting(addToCartResult.getAccessoryDisplayItems(), this);
            }
        }
    }

    private void showLastSeenItem(Optional<DashboardDisplayItem> dashboardDisplayItem) {
        dashboardDisplayItem.ifPresent(view::showDashboardItem);
    }
}
