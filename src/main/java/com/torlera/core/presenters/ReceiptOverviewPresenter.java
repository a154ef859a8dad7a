/*
 * Each load zips the receipt service response with a timer, so no result is emitted before
 * refreshIntervalMs has passed. It then combines the response with the default company config
 * through the converter, sorts it by the query, and delivers it on the main thread to showReceipts
 * or showError. A mutable GetReceiptsQuery carries the receipt type and sort state.
 * showReceiptsByType and showSortedReceipts change it in place and pass it back through
 * requestReceipts. Every subscription lives in one CompositeDisposable, which is cleared on pause
 * and on a type change and disposed on destroy. An unlock event from the bus sets a flag that the
 * next start() consumes to reload.
 */
package com.torlera.core.presenters;

import app.exception.ForbiddenException;
import app.exception.NoResultsException;

import app.contract.ReceiptsView;

import app.support.EventBus2;
import static app.support.LocalizedStrings.translate;
import app.support.MainThreadScheduler;
import app.support.ReceiptSorter;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;

import com.google.common.eventbus.Subscribe;
import com.torlera.core.helpers.converters.ReceiptOverviewConverter;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.presenters.GetReceiptsQuery;
import com.torlera.core.models.presenters.ReceiptSortType;
import com.torlera.core.models.presenters.ReceiptType;
import com.torlera.core.models.presenters.SortDirection;
import com.torlera.core.models.services.GetReceiptOverviewResponse;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.ReceiptOverviewDisplayItem;
import com.torlera.core.models.views.ReceiptTypeOption;
import com.torlera.core.models.views.SortOption;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ReceiptService;
import com.torlera.core.services.ShoppingCartService;

import app.tracking.PermissionManager;
import app.tracking.SecureStorage;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for the receipt overview. It loads receipts of one type and sorts them by a sort type
 * and direction kept in preferences. It registers on EventBus2 in onViewReady and unregisters in
 * destroy.
 */
public class ReceiptOverviewPresenter implements ReceiptsOverviewView {
    /**
     * Screen contract that receives every UI call made by this presenter.
     */
    private final ReceiptsView view;
    /**
     * Used here only for tracking calls: download tracking and the screen name reported in
     * start().
     */
    private final ShoppingCartService analytics;
    private final ReceiptService receiptService;
    private final ConfigService configService;
    private final ReceiptOverviewConverter receiptConverter;
    private final PermissionManager permissionChecker;
    /**
     * clear() cancels pending loads and sorts but keeps the container usable. dispose() in destroy
     * makes any later add dispose the new subscription at once.
     */
    private final CompositeDisposable disposables;
    private final SecureStorage preferences;

    /**
     * Set by the unlock bus event and reset by start() when it reloads.
     */
    private boolean receiptsUnlocked;
    /**
     * Minimum delay before a response is emitted, because zip waits for the timer too. With 500, a
     * response that arrives after 120 ms is shown at about 500 ms, and one that arrives after 800
     * ms is shown at about 800 ms.
     */
    int refreshIntervalMs = 500;

    public ReceiptOverviewPresenter(ReceiptsView view, ShoppingCartService analytics, ReceiptService receiptService, ConfigService configService, ReceiptOverviewConverter receiptConverter, PermissionManager permissionChecker, SecureStorage preferences) {
        this.view = view;
        this.analytics = analytics;
        this.receiptService = receiptService;
        this.configService = configService;
        this.receiptConverter = receiptConverter;
        this.permissionChecker = permissionChecker;
        this.preferences = preferences;
        disposables = new CompositeDisposable();
    }

    /**
     * Sorts by the type and direction the query holds when the load emits, not when the load
     * started.
     */
    private static List sortReceipts(
            GetReceiptsQuery query,
            List receipts
    ) {
        return ReceiptSorter.sortReceipts(
                receipts,
                query.getSortType(),
                query.getSortDirection()
        );
    }

    @Override
    public void showReceiptsByType(
            ReceiptType type,
            GetReceiptsQuery query
    ) {
        // Selecting the current type again does nothing: no reload and no requestReceipts call.
        if (type == query.getReceiptType()) {
            return;
        }

        // Cancels an in-flight load for the previous type so its result cannot reach showReceipts
        // after the new one starts.
        disposables.clear();

        query.setReceiptType(type);
        view.requestReceipts(query);
        loadReceipts(query);
    }

    /**
     * Zip combiner that drops the timer tick and passes the response through unchanged.
     */
    private static GetReceiptOverviewResponse selectResponse(
            GetReceiptOverviewResponse response,
            Long interval
    ) {
        return response;
    }

    /**
     * Always starts with OPEN receipts, whatever type was shown before, and takes the sort from
     * saved preferences.
     */
    GetReceiptsQuery defaultQuery() {
        return new GetReceiptsQuery(
                ReceiptType.OPEN,
                savedSortType(),
                savedSortDirection()
        );
    }

    /**
     * Falls back to RECEIPT_DATE when nothing is stored, through the default value, and when the
     * stored name matches no constant, because valueOf throws IllegalArgumentException.
     */
    ReceiptSortType savedSortType() {
        try {
            return ReceiptSortType.valueOf(
                    preferences.get(
                            "preferences_receipt_sort_type",
                            ReceiptSortType.RECEIPT_DATE.name()
                    )
            );
        } catch (IllegalArgumentException __) {
            return ReceiptSortType.RECEIPT_DATE;
        }
    }

    @Override
    public void openReceiptDetails(ReceiptOverviewDisplayItem receiptDisplayItem) {
        view.openReceiptDetails(receiptDisplayItem.getReceiptNo(), receiptDisplayItem.getReceiptDate(), "ReceiptOverview");
    }

    @Override
    public void openReceiptNumber() {
        view.openReceiptNumber();
    }

    /**
     * Two options in fixed order, OPEN then ALL, with translated labels.
     */
    List receiptTypeOptions() {
        List options = new ArrayList<>();

        options.add(new ReceiptTypeOption(ReceiptType.OPEN, translate("receipt_filter_receipt_type_open")));
        options.add(new ReceiptTypeOption(ReceiptType.ALL, translate("receipt_filter_receipt_type_all")));

        return options;
    }

    /**
     * Shows the loading state first. The matching hideLoading comes from showReceipts or
     * showError.
     */
    void loadReceipts(GetReceiptsQuery query) {
        view.showLoading();

        // the response is not emitted before refreshIntervalMs has passed
        Observable ob = Observable.zip(
                receiptService.getReceiptOverview(query.getReceiptType()),
                Observable.timer(refreshIntervalMs, TimeUnit.MILLISECONDS),
                (response, interval) -> selectResponse(response, interval)
        );

        // The config is read on the calling thread at this point, before subscribeOn moves the
        // rest of the work to the io scheduler.
        Observable company = Observable.just(configService.getDefaultCompanyConfig());

        // receiptConverter acts as the combineLatest combiner, turning the response and config
        // into display items. The map reads the query when the load emits, so a sort change made
        // while loading applies to this result.
        disposables.add(Observable.combineLatest(ob, company, receiptConverter)
                        .map(receipts -> sortReceipts(query, (List) receipts))
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                receipts -> showReceipts((List) receipts),
                                error -> showError((Throwable) error)
                        )
        );
    }

    /**
     * Falls back to DESC when nothing is stored or the stored name matches no constant.
     */
    SortDirection savedSortDirection() {
        try {
            return SortDirection.valueOf(
                    preferences.get(
                            "preferences_receipt_sort_direction",
                            SortDirection.DESC.name()
                    )
            );
        } catch (IllegalArgumentException __) {
            return SortDirection.DESC;
        }
    }

    /**
     * Clears the filter on every successful load.
     */
    private void showReceipts(List<ReceiptOverviewDisplayItem> items) {
        view.hideLoading();
        view.clearFilter();
        view.showPages(items);
    }

    /**
     * Builds three options and marks the one matching the query's sort type, copying the query's
     * direction onto it. Example: VALUE with ASC marks the third option as selected with ASC and
     * leaves the other two untouched.
     */
    List sortOptions(GetReceiptsQuery query) {
        List options = new ArrayList<>();

        options.add(new SortOption(ReceiptSortType.RECEIPT_DATE, translate("receipt_filter_sort_type_receipt_date")));
        options.add(new SortOption(ReceiptSortType.DUE_DATE, translate("receipt_filter_sort_type_due_date")));
        options.add(new SortOption(ReceiptSortType.VALUE, translate("receipt_detail_sum")));

        // The list is raw, so it is cast through Object to iterate it as SortOption.
        for (SortOption option : (List<SortOption>) (Object) options) {
            if (option.getSortType() == query.getSortType()) {
                option.setSelected(true);
                option.setSortDirection(query.getSortDirection());
            }
        }

        return options;
    }

    @Override
    public void showSortedReceipts(
            ReceiptSortType sortType,
            GetReceiptsQuery query,
            List receipts
    ) {
        // Tapping the active type while it is DESC switches to ASC; any other tap gives DESC.
        // Example: DUE_DATE DESC, then tap DUE_DATE gives ASC, tap again gives DESC, and tapping
        // VALUE gives VALUE DESC.
        if (query.getSortType() == sortType && query.getSortDirection() == SortDirection.DESC) {
            query.setSortDirection(SortDirection.ASC);
        } else {
            query.setSortDirection(SortDirection.DESC);
        }

        query.setSortType(sortType);

        // Both values are saved so the next defaultQuery restores this sort.
        preferences.put("preferences_receipt_sort_type", sortType.name());
        preferences.put(
                "preferences_receipt_sort_direction",
                query.getSortDirection().name()
        );

        view.requestReceipts(query);
        view.showGroup(
                translate("receipt_filter_sort_type_title"),
                sortOptions(query)
        );

        // Re-sorts the list passed in instead of reloading. The emitted true only exists to run
        // the sort on io and deliver it to showPages on the main thread.
        disposables.add(
                Observable.just(true)
                        .map(values -> sortReceiptsByType(receipts, sortType, query, values))
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                view::showPages
                        )
        );
    }

    /**
     * The boolean is ignored. The direction comes from the query, which was already updated before
     * this runs.
     */
    private static List sortReceiptsByType(
            List receipts,
            ReceiptSortType sortType,
            GetReceiptsQuery query,
            Boolean values
    ) {
        return ReceiptSorter.sortReceipts(
                receipts,
                sortType,
                query.getSortDirection()
        );
    }

    /**
     * Asks for external storage write access with an explanation. If granted, it tracks and starts
     * the download; if refused, it shows the explanation as a dialog.
     */
    void requestStoragePermission(String downloadUrl, String filename, String receiptNo) {
        permissionChecker.requestPermission(
                translate("downloads_extstorage_perm_expl_message"),
                PermissionManager.Permission.WRITE_EXTERNAL_STORAGE,
                (hasPermission) -> {
                    if (hasPermission) {
                        analytics.trackDownloadReceipt(receiptNo, "receiptoverview");
                        view.downloadReceipt(downloadUrl, filename);
                    } else {
                        view.showDialog(
                                translate("downloads_extstorage_perm_expl_title"),
                                translate("downloads_extstorage_perm_expl_message")
                        );
                    }
                }
        );
    }

    @Override
    public void onViewReady() {
        // Registers for bus events so onReceiptsUnlocked is called. destroy unregisters.
        EventBus2.getDefault().register(this);

        // The same query object goes to the view and to loadReceipts.
        GetReceiptsQuery query = defaultQuery();
        view.requestReceipts(query);
        view.showMessage(translate("profile_receipts"));
        view.showReceipts(receiptTypeOptions());
        view.showGroup(
                translate("receipt_filter_sort_type_title"),
                sortOptions(query)
        );

        loadReceipts(query);
    }

    /**
     * Maps the error to one of three texts: missing rights, which adds a button title, no
     * receipts, or a generic unknown error.
     */
    ErrorText toErrorText(Throwable t) {
        if (t instanceof ForbiddenException) {
            return new ErrorText(
                    "web_warning",
                    translate("receipt_overview_error_title_missing_right"),
                    translate("receipt_overview_error_description_missing_right"),
                    translate("receipt_overview_error_button_title_missing_right")
            );
        }

        if (t instanceof NoResultsException) {
            return new ErrorText(
                    "wuerth_filter",
                    translate("receipt_overview_error_title_no_receipts"),
                    translate("receipt_overview_error_description_no_receipts")
            );
        }

        return new ErrorText(
                "web_warning",
                translate("receipt_overview_error_title_unknown"),
                translate("receipt_overview_error_description_unknown")
        );
    }

    private void showError(Throwable t) {
        t.printStackTrace();
        view.hideLoading();
        view.showError(toErrorText(t));

        // For a ForbiddenException the filter is left as it is; for any other error it is cleared.
        if (!(t instanceof ForbiddenException)) {
            view.clearFilter();
        }
    }

    @Override
    public void pause() {
        // A load cancelled here is not restarted by start() unless the unlock flag is set.
        disposables.clear();
    }

    @Override
    public void destroy() {
        EventBus2.getDefault().unregister(this);

        disposables.dispose();
    }

    @Override
    public void downloadReceipt(ReceiptOverviewDisplayItem receiptListItem) {
        // Spaces in the title become underscores. Example: "Receipt 42" gives "Receipt_42.pdf".
        String filename = receiptListItem.getTitle().replace(" ", "_") + ".pdf";
        // When shouldShowRationale returns true the download starts directly; otherwise it goes
        // through the permission request.
        if (permissionChecker.shouldShowRationale(PermissionManager.Permission.WRITE_EXTERNAL_STORAGE)) {
            analytics.trackDownloadReceipt(receiptListItem.getReceiptNo(), "receiptoverview");
            view.downloadReceipt(receiptListItem.getDownloadUrl(), filename);
        } else {
            requestStoragePermission(receiptListItem.getDownloadUrl(), filename, receiptListItem.getReceiptNo());
        }
    }

    /**
     * Only sets the flag; the reload waits for the next start().
     */
    @Subscribe
    public void onReceiptsUnlocked(BusEvents.UnlockReceiptsEvent __) {
        receiptsUnlocked = true;
    }

    @Override
    public void start() {
        analytics.addArticles("ReceiptOverview");

        // The flag is reset before reloading, so each unlock event causes at most one reload.
        if (receiptsUnlocked) {
            receiptsUnlocked = false;
            loadReceipts(defaultQuery());
        }
    }
}
