/*
 * Drives a filterable branch list. It loads branches from the store and combines them with the
 * search text, the company config, the checked filter types and the filter source into a branch
 * list plus filter items, then hands the result to the view. Loads run on the io scheduler and are
 * delivered on the main thread. Reloads and filter toggles first remove the previous load through
 * the branchRequest field. Opening an item does one of three things: it requests an access token
 * at once, checks first whether the branch is offline, or, when the user is logged out, parks the
 * item until onCodeScanned and the next start replay it.
 */
package com.torlera.core.presenters;

import io.reactivex.disposables.Disposable;
import com.torlera.core.helpers.converters.BranchArrayConverter;
import com.torlera.core.helpers.converters.BranchListConverter;
import com.torlera.core.models.database.Branch;
import com.torlera.core.models.views.BranchFilterItem;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;
import java.util.Optional;
import java.util.stream.Collectors;
import app.tracking.BranchStore;
import app.tracking.SecureStorage;
import app.support.AccessTokenPresenter;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ScanListener;
import app.support.SessionState;
import app.support.Tuple;
import app.shop2.DefectiveBranchChecker;
import app.contract.ProductCatalogView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BranchListPresenter implements SearchResultsView, ScanListener {

    private static final Logger LOG = Logger.getLogger(BranchListPresenter.class.getName());

    private final BranchStore branchRepository;
    private final ProductCatalogView view;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final ShoppingCartService tracker;
    private final ConfigService companyService;
    private final LoginService authService;
    private final AccessTokenPresenter navigator;
    private final BranchListConverter branchConverter;
    private final BranchArrayConverter filterConverter;
    private final SecureStorage preferences;
    private final DefectiveBranchChecker branchUseCase;
    /**
     * Filled by showDownloadOptions and reused by every reload and filter toggle, so they
     * re-filter the same data without fetching again.
     */
    private Branch[] branches;
    /**
     * Null until the first successful load. onBranchesLoaded uses that null to show the filter
     * group only once, and collectCheckedTypes uses it to return an empty list.
     */
    private List filterItems;
    private String searchText;
    private String filterSource;
    /**
     * waitingForLogin, pendingItem and loginCompleted together hold the deferred open.
     * openItemDetails sets the first two when the user is logged out, and onCodeScanned sets
     * loginCompleted. start replays pendingItem only when both flags are true.
     */
    private boolean waitingForLogin;
    private DisplayItem pendingItem;
    private boolean loginCompleted;
    /**
     * The latest load. It is passed to disposables.remove before a newer load replaces it.
     */
    private Disposable branchRequest;

    public BranchListPresenter(
            final BranchStore branchRepository,
            final ProductCatalogView view,
            final ShoppingCartService tracker,
            final ConfigService companyService,
            final LoginService authService,
            final AccessTokenPresenter navigator,
            final BranchListConverter branchConverter,
            final BranchArrayConverter filterConverter,
            final SecureStorage preferences,
            final DefectiveBranchChecker branchUseCase) {
        this.branchRepository = branchRepository;
        this.view = view;
        this.tracker = tracker;
        this.companyService = companyService;
        this.authService = authService;
        this.navigator = navigator;
        this.branchConverter = branchConverter;
        this.filterConverter = filterConverter;
        this.preferences = preferences;
        this.branchUseCase = branchUseCase;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Passes the translated message, the fixed 10000L value and the filter row position to
     * view.showProduct unchanged.
     */
    private void showTooltip(int position, String messageKey) {
        view.showProduct(
                LocalizedStrings.translate(messageKey),
                10000L,
                position);
    }

    /**
     * The tuple holds the branch list at index 0 and the filter items at index 1.
     */
    private void onBranchesLoaded(BranchFilterItem clickedFilter, Tuple response) {
        List branchList = (List) response.get(0);
        // Computed before filterItems is overwritten, so only the very first successful load
        // counts as firstLoad, and later loads leave the filter group that is already on screen.
        boolean firstLoad = (filterItems == null);
        filterItems = (List) response.get(1);

        // view.showLoading is called for every result before the list is shown; onLoadError makes
        // the same call on failure.
        view.showLoading();
        view.showCategories(branchList);

        if (branchList.isEmpty()) {
            view.showTitle(LocalizedStrings.translate("branches_no_branches_found"));
        }

        if (!filterItems.isEmpty() && firstLoad) {
            view.showGroup(filterItems, LocalizedStrings.translate("branchlist_filter"));
        }

        // clickedFilter is non-null only when the load came from scrollTo, and its checked state
        // has already been flipped there, so "1" means the filter is now on. Example: checking a
        // filter that leaves 7 branches reports "1" and 7.
        if (clickedFilter != null) {
            tracker.trackFilterBranchList(
                    searchText,
                    clickedFilter.getType(),
                    clickedFilter.isChecked() ? "1" : "0",
                    branchList.size());
        }
    }

    /**
     * Logs the throwable, makes the same view.showLoading call as a successful load, then shows
     * the generic error pair.
     */
    private void onLoadError(Throwable t) {
        LOG.log(Level.SEVERE, t.toString(), t);
        view.showLoading();
        view.showPair(
                LocalizedStrings.translate("unknown_error_title"),
                LocalizedStrings.translate("branchlist_error_unknown"));
    }

    /**
     * Null and FALSE both take the else path; only an explicit TRUE counts as offline. In that
     * case the list is reloaded with the current filters and a maintenance message is shown
     * instead of opening the shop.
     */
    private void onLoginCheckResult(DisplayItem item, Boolean isOffline) {
        if (Boolean.TRUE.equals(isOffline)) {
            reloadBranches();
            view.showPair(LocalizedStrings.translate("branch_maintenance"), LocalizedStrings.translate("branch_maintenance_description"));
        } else {
            navigator.requestAccessToken(item.getIdentifier1(), ShopMode.WUERTH24);
        }
    }

    /**
     * Handles failures of the offline check in openItemDetails and, unlike onLoadError, makes no
     * view.showLoading call.
     */
    private void onDataError(Throwable t) {
        LOG.log(Level.SEVERE, t.toString(), t);
        view.showPair(
                LocalizedStrings.translate("unknown_error_title"),
                LocalizedStrings.translate("branchlist_error_unknown"));
    }

    private void loadBranches(Branch[] branchData, List typeFilter, BranchFilterItem clickedFilter) {
        // combineLatest over five single-value sources emits exactly once, so branchConverter runs
        // once and yields one tuple. searchText, filterSource and the default company config are
        // read on the calling thread when the chain is built, so later changes to them do not
        // affect a load already started. Only filterConverter and branchConverter run on the io
        // scheduler.
        branchRequest = io.reactivex.Observable.combineLatest(
                        io.reactivex.Observable.just(branchData).map(filterConverter),
                        io.reactivex.Observable.just(searchText),
                        io.reactivex.Observable.just(companyService.getDefaultCompanyConfig()),
                        io.reactivex.Observable.just(typeFilter),
                        io.reactivex.Observable.just(Optional.ofNullable(filterSource)),
                        branchConverter)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                        result -> onBranchesLoaded(clickedFilter, (Tuple) result),
                        error -> onLoadError((Throwable) error));
        // Added to the shared container so that pause and destroy can cancel it; the same
        // disposable stays in branchRequest for the next reload to remove.
        disposables.add(branchRequest);
    }

    /**
     * Returns an empty list before the first load. Afterwards it returns the filter items accepted
     * by BranchFilterPredicate, mapped to their types.
     */
    List collectCheckedTypes() {
        if (filterItems == null) {
            return new ArrayList();
        }
        return (List) filterItems.stream()
                .filter(new BranchFilterPredicate())
                .map(item -> ((BranchFilterItem) item).getType())
                .collect(Collectors.toList());
    }

    @Override
    public void showDownloadOptions(final String searchText, final String filterSource, final String[] selectedTypes) {

        // Registers for the session callbacks onCodeScanned and onLogout; destroy unregisters.
        SessionState.addListener(this);

        view.showProgress();
        branches = branchRepository.getBranches(true, SessionState.getPlantId());
        this.searchText = searchText;
        this.filterSource = filterSource;

        // A null result stops here, after showProgress and after searchText and filterSource have
        // been stored, so no load starts.
        if (branches == null) {
            return;
        }

        List typeFilter = new ArrayList();
        // A null selection means no type filter. Arrays.asList gives a fixed-size list backed by
        // the array.
        if (selectedTypes != null) {
            typeFilter = Arrays.asList(selectedTypes);
        }

        // The null clickedFilter keeps this load from being tracked as a filter change.
        loadBranches(branches, typeFilter, null);
    }

    @Override
    public void showCount(final int position) {
        // Only "buybox" and "wuerth24" rows have a tooltip; any other type falls through the
        // switch and shows nothing.
        String type = ((BranchFilterItem) filterItems.get(position)).getType();
        switch (type) {
            case "buybox":
                showTooltip(position, "buybox_tooltip_text");
                break;
            case "wuerth24":
                showTooltip(position, "wuerth24_tooltip_text");
                break;
        }
    }

    /**
     * Reloads the branch list with the currently checked filter types.
     */
    void reloadBranches() {
        view.showProgress();
        final List typeList = collectCheckedTypes();
        // Removing a disposable from a CompositeDisposable also disposes it, so the earlier load
        // is cancelled and its result cannot arrive late and overwrite the new list.
        disposables.remove(branchRequest);
        loadBranches(branches, typeList, null);
    }

    @Override
    public void scrollTo(final int position) {
        BranchFilterItem clickedFilter = (BranchFilterItem) filterItems.get(position);
        // The item in filterItems is flipped in place, so the collectCheckedTypes call below
        // already sees the new state.
        clickedFilter.setChecked(!clickedFilter.isChecked());
        view.showEmpty();
        view.showProgress();
        final List typeList = collectCheckedTypes();
        disposables.remove(branchRequest);
        loadBranches(branches, typeList, clickedFilter);
    }

    @Override
    public void openItem(final DisplayItem item) {
        // Opens the detail screen with the fixed "all-branches" source tag, whatever the login
        // state.
        view.openBranchDetail(item.getIdentifier1(), "all-branches");
    }

    @Override
    public void pause() {
        // clear disposes running loads but keeps the container usable, so later loads can still be
        // added. destroy uses dispose instead, after which any added disposable is disposed at
        // once.
        disposables.clear();
        view.showRetry();
        navigator.cancel();
    }

    @Override
    public void openItemDetails(final DisplayItem item) {
        // isLoggedIn is compared with Boolean.TRUE, so a null answer counts as logged out.
        if (Boolean.TRUE.equals(authService.isLoggedIn())) {
            // Resets the deferred-open state, so a replay from start happens only once.
            waitingForLogin = false;
            loginCompleted = false;
            pendingItem = null;
            // "buybox" items skip the offline check and go straight to a token request in the
            // buybox credentials mode.
            if ("buybox".equals(item.getIdentifier2())) {
                navigator.requestAccessToken(item.getIdentifier1(), ShopMode.BUYBOX_LOGIN_CREDENTIALS);
                return;
            }
            // Every other item first asks branchUseCase whether the branch is offline. The answer
            // arrives on the main thread in onLoginCheckResult.
            disposables.add(branchUseCase.isBranchOffline(item.getIdentifier1())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .subscribe(
                            result -> onLoginCheckResult(item, (Boolean) result),
                            error -> onDataError((Throwable) error)));
        } else {
            // Remembers the item and finishes the view. start retries the open once onCodeScanned
            // has set loginCompleted.
            waitingForLogin = true;
            loginCompleted = false;
            pendingItem = item;
            view.finish();
        }
    }

    @Override
    public void destroy() {
        // After dispose the presenter can start no more loads; the session listener and the
        // navigator are released as well.
        disposables.dispose();
        SessionState.removeListener(this);
        navigator.dispose();
    }

    @Override
    public void showEmptyState() {
        /* show the wuerth24 tooltip once */
        for (int i = 0; i < filterItems.size(); ++i) {
            BranchFilterItem filterItem = (BranchFilterItem) filterItems.get(i);
            // The preference reads as "0" when it is unset. Writing "1" before the tooltip shows
            // limits it to one showing in total, and break stops at the first "wuerth24" row.
            if ("wuerth24".equals(filterItem.getType())
                    && "0".equals(preferences.get("preferences_wuerth24_tooltip", "0"))) {
                /* update the user preference, so we dont show the tooltip again */
                preferences.put("preferences_wuerth24_tooltip", "1");
                showTooltip(i, "wuerth24_tooltip_text");
                break;
            }
        }
    }

    @Override
    public void onCodeScanned(final String token) {
        // Only records that login finished; the pending item is opened on the next start, not
        // here.
        loginCompleted = true;
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void start() {
        // The screen is tracked on every start, before any pending open is replayed.
        tracker.addArticles("BranchList");

        // Both flags are needed: waitingForLogin shows that an item was parked, and loginCompleted
        // shows that a scan has arrived since then.
        if (loginCompleted && waitingForLogin) {
            openItemDetails(pendingItem);
        }
    }

}
