/*
 * Drives an after-search filter screen: every load, filter toggle or reset asks SearchRunner for
 * filter sections built from FilterRepository's current parameters on the io scheduler, and
 * handles the answer on the main-thread scheduler. subscribeSections wraps each caller's own
 * success handler in applyFilterResult, so every success also refreshes the item list, the
 * result-count title and the stored count. showItems stores the incoming state before the first
 * load, and showProgress hands the final state to the event bus. All subscriptions share one
 * CompositeDisposable that pause clears and destroy disposes.
 */
package com.torlera.core.presenters;

import app.contract.ProductFormView;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import app.shop2.SearchRunner;
import app.support.AfterSearchFilterState;
import app.support.EventBus2;
import app.support.FilterRepository;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;

import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.usecases.GetAfterSearchFilterSectionsResult;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.services.ShoppingCartService;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AfterSearchFilterPresenter implements PresenterContract {

    private static final Logger LOGGER = Logger.getLogger(AfterSearchFilterPresenter.class.getName());
    private final ProductFormView filterView;
    private final ShoppingCartService filterTracker;
    private final SearchRunner filterStore;
    private final FilterRepository filterRepository;
    /**
     * Holds every search subscription; clear keeps it usable for later searches, while after
     * dispose RxJava disposes anything added to it at once.
     */
    private final CompositeDisposable disposables;

    public AfterSearchFilterPresenter(ProductFormView filterView, ShoppingCartService filterTracker, SearchRunner filterStore, FilterRepository filterRepository) {
        this.filterView = filterView;
        this.filterTracker = filterTracker;
        this.filterStore = filterStore;
        this.filterRepository = filterRepository;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Runs the caller-specific handler first, so on the initial load the native search and display
     * sequence are stored before the view changes. The count goes through MessageFormat, so a
     * count of 42 fills the translation's first argument, and the same count is stored in the
     * repository. Under RxJava's lambda subscriber an exception thrown here is passed to the
     * subscription's error handler.
     */
    private void applyFilterResult(Consumer consumer, GetAfterSearchFilterSectionsResult result) throws Exception {
        consumer.accept(result);
        filterView.showItems(result.getSections());
        String number = MessageFormat.format(LocalizedStrings.translate("after_search_show_results"), result.getNumberOfFoundModels());
        filterView.showTitle(number);
        filterRepository.storeNumberOfResults(result.getNumberOfFoundModels());
        if (result.isAnyFilterSelected())
            filterView.showNote(LocalizedStrings.translate("ResetButtonConfirm"));
        else filterView.showLoading();
    }

    /**
     * Success handler for loadSections; unlike the toggle and reset handlers it stores the native
     * search and display sequence.
     */
    private void onSectionsLoaded(GetAfterSearchFilterSectionsResult result) {
        filterRepository.storeNativeSearch(result.getNativeSearch());
        filterRepository.storeDisplaySequence(result.getDisplaySequence());
        filterView.hideLoading();
    }

    private void onSectionsLoadError(Throwable error) {
        LOGGER.log(Level.SEVERE, error.toString(), error);
        filterView.hideLoading();
        filterView.showError(new ErrorText(
                LocalizedStrings.translate("after_search_filter_unknown_error_title"),
                LocalizedStrings.translate("after_search_filter_unknown_error_message")));
    }

    /**
     * Success handler after a filter toggle, and the only one that keeps the returned sections in
     * the repository.
     */
    private void onSectionsUpdated(GetAfterSearchFilterSectionsResult result) {
        filterRepository.storeSections(result.getSections());
        filterView.showEmpty();
    }

    /**
     * Error handler for a filter toggle; a failed reset goes to onReloadError, which shows the
     * same status with a reload action.
     */
    private void onRefreshError(Throwable error) {
        LOGGER.log(Level.SEVERE, error.toString(), error);
        filterView.showEmpty();
        filterView.showStatus(
                LocalizedStrings.translate("mywuerth_error"),
                LocalizedStrings.translate("after_search_filter_unknown_error_dialog_message"),
                LocalizedStrings.translate("STR_Reload"));
    }

    private void onRefreshed(GetAfterSearchFilterSectionsResult result) {
        filterView.showEmpty();
    }

    private void onReloadError(Throwable error) {
        LOGGER.log(Level.SEVERE, error.toString(), error);
        filterView.showEmpty();
        filterView.showStatus(
                LocalizedStrings.translate("mywuerth_error"),
                LocalizedStrings.translate("after_search_filter_unknown_error_dialog_message"),
                LocalizedStrings.translate("STR_Reload"));
    }

    /**
     * Load path shared by showItems and refresh; a failure here shows an error text instead of the
     * status shown when a toggle or reset fails.
     */
    void loadSections() {
        filterView.finish();
        subscribeSections(
                result -> onSectionsLoaded((GetAfterSearchFilterSectionsResult) result),
                error -> onSectionsLoadError((Throwable) error)
        );
    }

    @Override
    public void showDialog(String filterId, String value) {
        // The selection is read before setSelected runs, so the tracked add or remove reflects the
        // state before this call.
        if (!filterRepository.isSelected(filterId, value))
            filterTracker.trackAddFilter(filterId, value);
        else
            filterTracker.trackRemoveFilter(filterId, value);

        filterRepository.setSelected(filterId, value);
        filterView.showFieldError(LocalizedStrings.translate("after_search_refresh_filter_message"));
        subscribeSections(
                result -> onSectionsUpdated((GetAfterSearchFilterSectionsResult) result),
                error -> onRefreshError((Throwable) error)
        );
    }

    @Override
    public void showProgress() {
        AfterSearchFilterState state = filterRepository.getCurrentState();
        filterTracker.trackFilterSearchResults(
                state.getSearchTerm(),
                state.getCatalogId(),
                state.getNumberOfFoundResults());
        EventBus2.getInstance().post(new BusEvents.AfterSearchFilterEvent(state));
        filterView.dismiss();
    }

    void subscribeSections(Consumer onSuccess, Consumer onError) {
        // Search parameters are built when this is called, so a setSelected or reset made just
        // before is already included; the subscription is kept so pause and destroy can stop it.
        disposables.add(filterStore.search(filterRepository.buildSearchParams())
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(result -> applyFilterResult(onSuccess, (GetAfterSearchFilterSectionsResult) result), onError));
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void finishScreen() {
        // Unlike refresh, this path reports the reset to tracking and shows the refresh message,
        // and its success handler stores nothing.
        filterTracker.trackResetFilter();
        filterRepository.reset();
        filterView.showFieldError(LocalizedStrings.translate("after_search_refreh_filter_message"));
        subscribeSections(
                result -> onRefreshed((GetAfterSearchFilterSectionsResult) result),
                error -> onReloadError((Throwable) error)
        );
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void start() {
        filterTracker.addArticles("AfterSearchFilter");
    }

    @Override
    public void showItems(AfterSearchFilterState state) {
        filterView.showMessage(LocalizedStrings.translate("applications_garneto_filter"));
        // The state is stored before loadSections builds the search parameters from the
        // repository.
        filterRepository.storeState(state);
        loadSections();
    }

    @Override
    public void refresh() {
        // Resets the repository without the tracking and message that finishScreen adds, then
        // reloads through the initial-load handlers.
        filterRepository.reset();
        loadSections();
    }
}
