/*
 * Drives a branch picker screen whose behaviour depends on StartupType. Search text is pushed into
 * a BehaviorSubject, which downloadBranches debounces and switches to branch stock searches,
 * showing results on the main thread. start sends a tracking name and sets up that search. It then
 * stops if the dismiss flag is set; otherwise it checks location permission and loads branches
 * through branchChecker. Picking a branch in a checkout flow stores it with a new order token.
 * Every subscription goes into one CompositeDisposable: reset clears it, while destroy disposes it
 * and undoes load's SessionState registration.
 */
package com.torlera.core.presenters;

import app.contract.ContentView;

import app.support.FlagStore;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.RefreshListener;
import app.support.ScanListener;
import app.support.SessionState;

import app.shop2.BranchSearchUseCase;
import app.shop2.FulfillmentLoader;
import app.shop2.SearchBranchStockParams;

import startup.StartupType;

import app.tracking.BranchStore;
import app.tracking.PermissionManager;
import app.tracking.SecureStorage;

import io.reactivex.ObservableSource;

import com.torlera.core.models.views.BranchDisplayItem;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.BranchServiceImpl;
import com.torlera.core.services.OrderService;
import com.torlera.core.services.ShoppingCartService;

import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Presenter for choosing a branch. What it does depends on StartupType, and only
 * the checkout types store the branch that was picked.
 */
public class BranchSelectionPresenter implements BranchSelectionView, ScanListener {
    private static final Logger logger = Logger.getLogger(BranchSelectionPresenter.class.getName());
    /**
     * Holds the dismiss flag, which requestDismissView sets and start checks.
     */
    private final FlagStore settings;
    private final FulfillmentLoader branchChecker;
    /**
     * search puts search text in here, and downloadBranches builds its branch search
     * from it.
     */
    private final io.reactivex.subjects.BehaviorSubject<String> storage = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Shared by downloadBranches, retry and loadBranchesForCheckout. clear in reset leaves it
     * reusable, but once destroy has disposed it, RxJava disposes anything added later straight
     * away.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final ContentView view;
    private final OrderService cartService;
    private final BranchStore locationService;
    private final PermissionManager permissions;
    private final ShoppingCartService navigator;
    /**
     * String store for the checkout branch, order token, last update time and the downloading
     * marker read by loadBranchesForCheckout.
     */
    private final SecureStorage preferences;
    private final BranchSearchUseCase branchRepository;

    /**
     * Nothing is subscribed here; work begins with load, start or retry.
     */
    public BranchSelectionPresenter(ContentView view, OrderService cartService, BranchStore locationService, PermissionManager permissions, ShoppingCartService navigator, SecureStorage preferences, BranchSearchUseCase BranchRepository, FlagStore settings, FulfillmentLoader branchChecker) {
        this.settings = settings;
        this.branchChecker = branchChecker;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        this.view = view;
        this.cartService = cartService;
        this.locationService = locationService;
        this.permissions = permissions;
        this.navigator = navigator;
        this.preferences = preferences;
        branchRepository = BranchRepository;
    }

    /**
     * Gives the tracking name that start sends through navigator.addArticles.
     * CLICK_COLLECT and any type not listed here fall through to the default.
     */
    private String startupTrackingName(StartupType startupType) {
        // For example, PRODUCT_DETAIL sends "ProductBranchAvailability" and CLICK_COLLECT sends
        // "ClickAndCollect".
        switch (startupType) {
            case PRODUCT_DETAIL:
                return "ProductBranchAvailability";
            case BUYBOX:
                return "BuyBox";
            case BRANCH_OFFICE:
                return "DeliveryToBranch";
            default:
                return "ClickAndCollect";
        }
    }

    /**
     * Only these three types store a picked branch; PRODUCT_DETAIL and any other type only show
     * the list.
     */
    private boolean isCheckoutFlow(StartupType startupType) {
        return startupType == StartupType.CLICK_COLLECT || startupType == StartupType.BUYBOX || startupType == StartupType.BRANCH_OFFICE;
    }

    //region Permissions
    private void onLocationPermissionResult(StartupType startupType, String argument, boolean result) {
        // Reached from the permission request callback made in hasLocationPermission, so it
        // resumes the same path that start takes after the permission check.
        loadBranchesForCheckout(startupType, argument);
    }

    //endregion

    private void saveLastBranchUpdate(long order, Boolean aBoolean) {
        // The millisecond time is saved as a decimal string, so order 1234 is stored as "1234".
        preferences.put("preferences_last_branch_update", "" + order);
    }

    private static void logBranchError(Throwable throwable) {
        logger.log(Level.SEVERE, throwable.toString(), throwable);

        // The set is cast from BranchServiceImpl.getPendingTasks, and each pending RefreshListener
        // is told the refresh was cancelled after the error is logged.
        for (RefreshListener listener : (Set<RefreshListener>) BranchServiceImpl.getPendingTasks()) {
            listener.onCancel();
        }
    }

    //region Searching
    private void showBranchList(List<BranchDisplayItem> branches) {
        // Success path of loadBranchesForCheckout.
        view.showLoading();
        view.showSavedItems(branches);
    }

    private ObservableSource<List<BranchDisplayItem>> loadBranchDetails(StartupType startupType, String url, String query) {
        // Each debounced query becomes one stock search, built from the query, startup type and
        // url.
        return branchRepository.searchBranchStock(SearchBranchStockParams.create(query, startupType, url));
    }

    private void showBranchesLoaded(List<BranchDisplayItem> branches) {
        view.showList(branches);
        view.showStart();
    }

    /**
     * After this error the search chain has ended, so later search text gets no results until
     * downloadBranches subscribes again.
     */
    private void showLoadError(Throwable throwable) {
        logger.log(Level.SEVERE, throwable.toString(), throwable);

        view.showStart();
    }
    //endregion

    private void saveCheckoutBranch(String name) {
        // Each selection overwrites the branch and writes a fresh random UUID as the order token.
        preferences.put("preferences_checkout_branch", name);
        preferences.put("preferences_order_token", UUID.randomUUID().toString());

        view.showDetails();
    }

    /**
     * Each call adds an independent subscription, so calling start twice without reset runs every
     * query twice.
     */
    public void downloadBranches(StartupType startupType, String url) {
        // The throttle emits only after 250 ms without new text, and switchMap drops a search
        // still running when a newer query arrives. For example, "a" at 0 ms and "ab" at 100 ms
        // lead to a single search for "ab" at 350 ms. The BehaviorSubject also replays the last
        // text to a new subscriber.
        io.reactivex.disposables.Disposable subscription = storage
                .throttleWithTimeout(250L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.io())
                .switchMap(query -> loadBranchDetails(startupType, url, query))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance()).subscribe(this::showBranchesLoaded, this::showLoadError);

        disposables.add(subscription);
    }

    @Override
    public void retry() {
        view.showRetry();
        view.hideLoading();

        // One timestamp serves as both the id passed to getOrderById and the value saved on
        // success.
        final long order = new Date().getTime();

        io.reactivex.disposables.Disposable storageSubscription = cartService
                .getOrderById(order)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(aBoolean -> saveLastBranchUpdate(order, (Boolean) aBoolean), value -> logBranchError((Throwable) value));

        disposables.add(storageSubscription);
    }

    @Override
    public void search(String text) {
        // Empty text still goes into the stream, so an empty query is searched as well after the
        // debounce.
        if (text.isEmpty()) {
            view.showStart();
        } else {
            view.showContent();
        }

        storage.onNext(text);
    }

    @Override
    public void onBranchSelected(StartupType startupType, BranchDisplayItem item) {
        // BRANCH_WITH_STOCK items act like a nearby pick. Message items react by identifier, and
        // other types do nothing.
        if (item.getType() == BranchDisplayItem.ITEMTYPE.BRANCH_WITH_STOCK) {
            onNearbySelected(startupType, item.getIdentifier());
        } else if (item.getType() == BranchDisplayItem.ITEMTYPE.TYPE_MESSAGE_WITH_TITLE) {
            // The no-permission message hides progress, the two location messages show it, and any
            // other identifier is ignored.
            if (item.getIdentifier().equals("identifier_no_permission")) {
                view.hideProgress();
            } else if (item.getIdentifier().equals("no_location_found") || item.getIdentifier().equals("no_locationservice_enabled")) {
                view.showProgress();
            }
        }
    }

    @Override
    public void onNearbySelected(StartupType startupType, String name) {
        if (isCheckoutFlow(startupType)) {
            saveCheckoutBranch(name);
        }
    }

    @Override
    public void load(StartupType startupType, String value) {
        view.showMessage(LocalizedStrings.translate("dashboard_branches"));

        // Registers as a ScanListener until destroy; onCodeScanned and onLogout are empty.
        SessionState.addListener(this);
    }

    @Override
    public void start(StartupType startupType, String value) {
        String[] articles = {startupTrackingName(startupType)};
        // The search subscription is made before the flag check, so it exists even when the view
        // is dismissed.
        downloadBranches(startupType, value);

        navigator.addArticles(articles);

        // When the flag set by requestDismissView is on, the content is cleared and no permission
        // request or branch load happens.
        if (settings.consumeFlag("FLAG_SHOULD_DISMISS_VIEW", true)) {
            view.clearContent();

            return;
        }

        // A false result means a permission request was started, and its callback continues into
        // loadBranchesForCheckout.
        if (!hasLocationPermission(startupType, value)) {
            return;
        }

        loadBranchesForCheckout(startupType, value);
    }

    @Override
    public void onItemSelected(StartupType startupType, DisplayItem displayItem) {
        // Only BRANCH display items in checkout flows are saved, using getIdentifier1 as the
        // branch name.
        if (displayItem.getType().equals(DisplayItem.TYPE.BRANCH) && isCheckoutFlow(startupType)) {
            saveCheckoutBranch(displayItem.getIdentifier1());
        }
    }

    @Override
    public void reset(StartupType startupType, String value) {
        disposables.clear();
    }

    @Override
    public void destroy() {
        SessionState.removeListener(this);

        disposables.dispose();
    }

    @Override
    public void onCodeScanned(String code) {

    }

    @Override
    public void onLogout() {

    }

    /**
     * If shouldShowRationale is false, the permission is requested with a localized explanation
     * and false is returned. Otherwise true lets the caller load straight away.
     */
    public boolean hasLocationPermission(StartupType startupType, String arg) {
        PermissionManager.Permission permission = PermissionManager.Permission.ACCESS_COARSE_LOCATION;

        if (!permissions.shouldShowRationale(permission)) {
            permissions.requestPermission(LocalizedStrings.translate("branch_location_perm_expl_message"), permission, result -> onLocationPermissionResult(startupType, arg, result));

            return false;
        }

        return true;
    }

    @Override
    public void requestDismissView() {
        settings.setFlag("FLAG_SHOULD_DISMISS_VIEW");
    }

    public void loadBranchesForCheckout(StartupType startupType, String arg) {
        // A missing value defaults to "0", meaning nothing is downloading. Any other value, such
        // as "1", hides loading and stops.
        if (!"0".equals(preferences.get("preferences_branches_currently_downloading", "0"))) {
            view.hideLoading();

            return;
        }

        // No branches for the current plant shows an updating error with a try-again label instead
        // of loading.
        if (locationService.getBranches(true, SessionState.getPlantId()).length == 0) {
            view.fillFields(LocalizedStrings.translate("error_branches_updating"), "web_warning", LocalizedStrings.translate("STR_CONFIG_REQUIRED_TRY_AGAIN"));

            return;
        }

        view.hideLoading();

        io.reactivex.Observable<List<BranchDisplayItem>> branchLookup = branchChecker.loadFulfillment(startupType, arg);

        // Errors are only printed, so the view stays in whatever state it had.
        disposables.add(branchLookup.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(MainThreadScheduler.getInstance()).subscribe(this::showBranchList, Throwable::printStackTrace));
    }
}
