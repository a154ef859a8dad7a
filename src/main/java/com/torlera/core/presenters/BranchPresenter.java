/*
 * Drives a branch list screen with three flows. Loading reads a download flag and the local branch
 * store, then zips the platform, holiday-enriched departments, the default company config and
 * optional countries through the converter into one list for the view. Search pushes text into a
 * subject, which is debounced and queried. Update asks the order service with a timestamp. Every
 * subscription goes into one CompositeDisposable, which pause clears and destroy disposes.
 * onResume registers the presenter with BranchServiceImpl, so a failed update reaches onCancel,
 * and destroy unregisters it.
 */
package com.torlera.core.presenters;

import app.contract.LoginView2;
import app.shop2.BranchHolidayLoader;
import app.shop2.BranchSearchUseCase;
import app.shop2.SearchBranchStockParams;
import app.support.AppConfig;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.RefreshListener;
import app.support.SessionState;
import app.tracking.AppInfo;
import app.tracking.BranchStore;
import app.tracking.PermissionManager;
import app.tracking.SecureStorage;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torlera.core.helpers.converters.BranchListConverter2;
import com.torlera.core.models.services.BranchCountriesResponse;
import com.torlera.core.models.views.BranchDisplayItem;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.OrderService;
import com.torlera.core.services.BranchServiceImpl;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.subjects.BehaviorSubject;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BranchPresenter implements BranchListView, RefreshListener {

    private static final Logger LOGGER = Logger.getLogger(BranchPresenter.class.getName());
    /**
     * Holds every subscription this presenter starts. After destroy has disposed it, RxJava
     * disposes any newly added subscription at once.
     */
    private final CompositeDisposable disposables;
    private final BranchHolidayLoader countryRepository;
    private final BranchSearchUseCase branchRepository;
    private final BranchStore branchStore;
    private final PermissionManager permissionHelper;
    private final ShoppingCartService tracker;
    private final OrderService branchService;
    private final LoginView2 view;
    private final BranchListConverter2 converter;
    private final ConfigService configService;
    private final SecureStorage sharedPreferences;
    private final AppInfo appInfoProvider;


    /**
     * A BehaviorSubject replays the latest text to a new subscriber, so resubscribing after a
     * pause runs the last search again after the debounce.
     */
    private final BehaviorSubject<String> searchSubject = BehaviorSubject.create();

    /**
     * Tracks the current search subscription so subscribeToSearch can remove it before creating a
     * new one.
     */
    private Disposable branchesSubscription;


    public BranchPresenter(LoginView2 view,
                           OrderService branchService,
                           BranchStore branchStore,
                           PermissionManager permissionHelper,
                           ShoppingCartService tracker,
                           BranchListConverter2 branchListConverter,
                           ConfigService configService,
                           SecureStorage sharedPreferences,
                           AppInfo appInfoProvider,
                           BranchHolidayLoader countriesUseCase,
                           BranchSearchUseCase searchBranchStockUseCase)
    {
        this.countryRepository = countriesUseCase;
        this.branchRepository = searchBranchStockUseCase;
        this.disposables = new CompositeDisposable();
        this.view = view;
        this.branchService = branchService;
        this.branchStore = branchStore;
        this.permissionHelper = permissionHelper;
        this.tracker = tracker;
        this.converter = branchListConverter;
        this.configService = configService;
        this.sharedPreferences = sharedPreferences;
        this.appInfoProvider = appInfoProvider;
    }


    /**
     * Registers for update callbacks and recreates the search subscription, which pause cleared.
     */
    @Override
    public void onResume() {
        view.setTitle(LocalizedStrings.translate("dashboard_branches"));
        view.clearFields();

        BranchServiceImpl.addTask(this);

        subscribeToSearch();
    }

    @Override
    public void onSearchSelected(String identifier) {
        view.showCredentials(identifier, "branch-overview");
    }


    /**
     * searchText must be non-null, because isEmpty is called on it. Empty text is still pushed to
     * the subject, but the search pipeline filters it out, so only the view switch happens for it.
     */
    @Override
    public void onSearchTextChanged(String searchText) {
        if (searchText.isEmpty()) {
            view.showStart();
        } else {
            view.showLogin();
        }
        searchSubject.onNext(searchText);
    }


    /**
     * Only BRANCH items open the overview; other types are ignored.
     */
    @Override
    public void onDisplayItemSelected(DisplayItem item) {
        if (item.getType().equals(DisplayItem.TYPE.BRANCH)) {
            view.showCredentials(item.getIdentifier1(), "branch-overview-search");
        }
    }

    @Override
    public void pause() {
        // Clearing also ends the search subscription. onResume creates it again.
        disposables.clear();
    }

    /**
     * After dispose the presenter cannot start subscriptions again, and it stops receiving
     * onCancel from update errors.
     */
    @Override
    public void destroy() {
        disposables.dispose();
        BranchServiceImpl.removeTask(this);
    }

    /**
     * When checkLocationPermission returns false, loading is deferred to the permission callback
     * instead of happening here.
     */
    @Override
    public void start() {
        tracker.addArticles("Branches");
        if (!checkLocationPermission()) return;

        loadBranches();
    }

    /**
     * The ifs are independent, but an item has one enum type, so at most one branch runs. Message
     * items with other identifiers do nothing.
     */
    @Override
    public void onItemClick(BranchDisplayItem branchDisplayItem) {

        BranchDisplayItem.ITEMTYPE type = branchDisplayItem.getType();

        if (type == BranchDisplayItem.ITEMTYPE.TYPE_COUNTRIES) {
            view.showChoices(branchDisplayItem.getIdentifier(), branchDisplayItem.getCountryISO(), null);
        }

        if (type == BranchDisplayItem.ITEMTYPE.TYPE_WUERTH24_HINT) {
            view.showChoices(configService.getDefaultCompanyConfig().getCompanyID(), configService.getDefaultCompanyConfig().getCountryISO(), new String[]{"wuerth24"});
        }

        if (type == BranchDisplayItem.ITEMTYPE.TYPE_MESSAGE_WITH_TITLE) {
            if (branchDisplayItem.getIdentifier().equals("no_location_found")
                    || branchDisplayItem.getIdentifier().equals("no_locationservice_enabled")) {
                view.showProgress();
            }
            if (branchDisplayItem.getIdentifier().equals("identifier_no_permission")) {
                view.hideProgress();
            }
        }
    }

    /**
     * Replaces the search subscription, reloads the list and hides the form.
     */
    @Override
    public void onRefresh() {

        subscribeToSearch();

        loadBranches();

        view.hideForm();
    }

    @Override
    public void updateBranches() {
        view.showRetry();
        view.showUser(LocalizedStrings.translate("branch_updating_branches"));

        // The timestamp is taken before the request, so the value sent to the service is the same
        // one stored on success.
        long lastUpdate = new Date().getTime();

        Disposable getOrderByIdDisposable = branchService.getOrderById(lastUpdate)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                        isUpdated -> saveLastUpdate(lastUpdate, (Boolean) isUpdated),
                        error -> notifyBranchesUpdateError((Throwable) error)
                );
        disposables.add(getOrderByIdDisposable);
    }

    /**
     * Returns true only when shouldShowRationale is true. Otherwise it requests the permission and
     * returns false, and the callback then loads the branches.
     */
    public boolean checkLocationPermission() {
        if (permissionHelper.shouldShowRationale(PermissionManager.Permission.ACCESS_COARSE_LOCATION)) {
            return true;
        }
        permissionHelper.requestPermission(
                LocalizedStrings.translate("branch_location_perm_expl_message"),
                PermissionManager.Permission.ACCESS_COARSE_LOCATION,
                this::onPermissionResult);

        return false;
    }

    /**
     * Loads the branches whether or not the permission was granted.
     */
    private void onPermissionResult(boolean allowed) {
        loadBranches();
    }

    /**
     * A missing download flag reads as "0". Any other value means a download is in progress, so
     * only a status text is shown. An empty store for the session's plant shows the error and
     * retry text instead.
     */
    public void loadBranches() {
        String isDownloading = sharedPreferences.get("preferences_branches_currently_downloading", "0");

        if (!"0".equals(isDownloading)) {
            view.showUser(LocalizedStrings.translate("branch_updating_branches"));
            return;
        }

        if (branchStore.getBranches(true, SessionState.getPlantId()).length == 0) {
            view.fillFields(LocalizedStrings.translate("error_branches_updating"), "web_warning", LocalizedStrings.translate("STR_CONFIG_REQUIRED_TRY_AGAIN"));
            return;
        }

        List<String> companyIds = new ArrayList<>();
        // With the flag off, an empty list is passed, so no company restriction is applied.
        if (configService.getDefaultCompanyConfig().isShowOnlyMyBranches()) {
            companyIds.add(configService.getDefaultCompanyConfig().getCompanyID());
        }

        List departments = branchService.getOrderArticles(companyIds, null);

        AppInfo.Platform platform = appInfoProvider.getPlatform();

        // Countries are optional: any failure falls back to an empty result
        Observable countries = branchService
                .getOrderPaymentMethods(AppConfig.getTenant(), AppConfig.isTestMode())
                .onErrorResumeNext((io.reactivex.functions.Function) error -> emptyCountries((Throwable) error))
                .map(countriesResponse -> Optional.of(countriesResponse))
                .onErrorReturnItem(Optional.empty());

        // The converter is the zip function. Three sources are single-item just observables, so
        // zip emits at most one converted list and then completes.
        Observable zippedObservable = Observable.zip(
                Observable.just(platform),
                countryRepository.withHolidays(departments),
                Observable.just(configService.getDefaultCompanyConfig()),
                countries,
                converter
        );

        // Errors are only printed, and the view is not updated for them.
        Disposable disposable = zippedObservable
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                        branches -> view.showSavedUsers((List) branches),
                        error -> ((Throwable) error).printStackTrace()
                );
        disposables.add(disposable);
    }

    /**
     * Ignores the error and returns a response with an empty list, so a failed countries call
     * still lets the zip emit.
     */
    private static ObservableSource<BranchCountriesResponse> emptyCountries(Throwable err) {
        return Observable.just(new BranchCountriesResponse(new ArrayList<>()));
    }


    public void subscribeToSearch() {
        // The old search subscription is taken out first, so disposables holds only one search
        // subscription after the call, also when onResume follows an onPause without onStop.
        if (branchesSubscription != null) {
            disposables.remove(branchesSubscription);
        }
        // Per-query failures are absorbed in queryBranches, so this error handler only sees
        // failures of the debounce pipeline itself.
        branchesSubscription = createDebouncedSearch()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                        this::showBranches,
                        this::onBranchLoadError
                );
        disposables.add(branchesSubscription);
    }

    /**
     * Typing "ab" then "abc" within 250 ms emits only "abc". switchMap drops the result of a query
     * still running when newer text arrives.
     */
    private Observable<List<DisplayItem>> createDebouncedSearch() {
        return searchSubject.debounce(250, TimeUnit.MILLISECONDS, Schedulers.io())
                .filter(BranchPresenter::isNonEmpty)
                .switchMap(this::queryBranches);
    }

    /**
     * Errors are reported to the view and then replaced by an empty stream. The outer search
     * stream keeps running, and no list is shown for that query.
     */
    private Observable<List<DisplayItem>> queryBranches(String inputText) {
        SearchBranchStockParams searchParams = SearchBranchStockParams.bySearchTerm(inputText);
        return branchRepository.searchBranchStock(searchParams)
                .observeOn(MainThreadScheduler.getInstance())
                .doOnError(error -> onBranchLoadError((Throwable) error))
                .onErrorResumeNext(Observable.<List<DisplayItem>>empty());
    }

    private static boolean isNonEmpty(String text) {
        return text != null && !text.isEmpty();
    }


    private void showBranches(List<DisplayItem> branches) {
        view.showHistory(branches);
        view.showStart();
    }

    /**
     * Logs at SEVERE and returns the view to its start state.
     */
    private void onBranchLoadError(Throwable throwable) {
        LOGGER.log(Level.SEVERE, throwable.toString(), throwable);
        view.showStart();
    }


    /**
     * Writes the timestamp as a decimal string. The boolean result is not read.
     */
    private void saveLastUpdate(long lastUpdate, Boolean result) {
        this.sharedPreferences.put("preferences_last_branch_update", "" + lastUpdate);
    }

    /**
     * Being static, it reaches presenters only through BranchServiceImpl's pending tasks, calling
     * onCancel on each registered one.
     */
    private static void notifyBranchesUpdateError(Throwable err) {
        LOGGER.log(Level.SEVERE, err.toString(), err);

        Set<RefreshListener> branchTasks = BranchServiceImpl.getPendingTasks();

        for (RefreshListener task : branchTasks) {
            task.onCancel();
        }
    }

    /**
     * Shows the same error and retry text as loadBranches does for an empty store.
     */
    @Override
    public void onCancel() {
        view.hideForm();
        view.fillFields(LocalizedStrings.translate("error_branches_updating"), "web_warning", LocalizedStrings.translate("STR_CONFIG_REQUIRED_TRY_AGAIN"));
    }

    @Override
    public void onLocationDisabled() {
        view.showForm();
    }
}
