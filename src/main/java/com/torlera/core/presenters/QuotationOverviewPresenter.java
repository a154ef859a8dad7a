/*
 * Runs the quotations list screen: loadQuotations registers on the event bus, restores the saved
 * filter and loads quotes. The service result is split into single quotes, checked against the
 * current filter, converted and gathered into one list, and an empty list is turned into an error.
 * The filterEvent and filterChanged fields are shared state: bus filter events only mark the list
 * dirty, and start reloads it, while the reset action clears the filter and reloads at once.
 * Opening a quote or the add-to-cart prompt records its id as seen in stored preferences.
 * Subscriptions sit in one CompositeDisposable that pause clears and destroy disposes.
 */
package com.torlera.core.presenters;

import com.google.common.eventbus.Subscribe;
import com.torlera.core.helpers.converters.QuotationFilterConverter;
import com.torlera.core.helpers.converters.QuotationOverviewConverter;
import com.torlera.core.models.presenters.QuotationFilterEvent;
import com.torlera.core.models.services.CreateShoppingCartFromQuoteResponse;
import com.torlera.core.models.services.GetQuotesListResponse;
import com.torlera.core.models.views.QuotationOverviewDisplayItem;
import com.torlera.core.services.QuotationService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;


import io.reactivex.disposables.CompositeDisposable;

import app.exception.EmptyResultException3;
import app.exception.FeatureNotAvailableException;
import app.exception.NoFilterResultException;

import io.reactivex.functions.Consumer;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.schedulers.Schedulers;

import app.tracking.SecureStorage;

import app.support.EventBus2;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.QuotationFilterStore;

import app.shop.PreferenceListUtils;

public class QuotationOverviewPresenter implements QuotationOverviewView {

    private final QuotationService quotationService;

    private final app.contract.QuotationOverviewView view;

    private final ShoppingCartService tracker;
    private final ShoppingCartService2 quoteService;

    private final CompositeDisposable disposables;

    private final QuotationOverviewConverter converter;
    private final QuotationFilterConverter converterTwo;
    private final QuotationFilterStore filterHelper;
    private final SecureStorage preferences;

    /**
     * Current filter; null means no filter, which also turns off the filter flag in the view.
     */
    private QuotationFilterEvent filterEvent;
    /**
     * Dirty flag set by filter changes; reloadIfDirty consumes it so each change triggers one
     * reload.
     */
    private boolean filterChanged;

    public QuotationOverviewPresenter(final app.contract.QuotationOverviewView view,
                                      final QuotationService quotationService,
                                      final ShoppingCartService tracker,
                                      final QuotationOverviewConverter converter,
                                      final QuotationFilterConverter converterTwo,
                                      final QuotationFilterStore filterHelper,
                                      final ShoppingCartService2 quoteService,
                                      final SecureStorage preferences) {
        this.view = view;
        this.quotationService = quotationService;
        this.tracker = tracker;
        this.converter = converter;
        this.quoteService = quoteService;
        this.converterTwo = converterTwo;
        this.filterHelper = filterHelper;
        this.preferences = preferences;
        this.disposables = new CompositeDisposable();

    }

    /**
     * Shared by the first load and refresh; fetch is passed through to the service. Each quote is
     * checked against the filter before conversion.
     */
    private void loadQuotes(final QuotationFilterEvent event,
                            final boolean fetch,
                            final Consumer<List<QuotationOverviewDisplayItem>> successConsumer,
                            final Consumer<Throwable> errorConsumer) {

        // An empty filtered list throws NoFilterResultException in requireNonEmpty, so the
        // errorConsumer, not the successConsumer, handles it. Example: 5 quotes with 0 matching
        // the filter leads to the filter-icon no-results message.
        disposables.add(
                this.quotationService.filterQuotations(event, fetch)
                        .flatMap(value -> quotesOf((GetQuotesListResponse) value))
                        .filter(quote -> this.matchesFilter(event, (GetQuotesListResponse.Quote) quote))
                        .map(this.converter)
                        .toList()
                        .map(value -> requireNonEmpty((List) value))
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(successConsumer, errorConsumer));
    }

    private void showQuotes(final List<QuotationOverviewDisplayItem> quotes) {
        view.showLoading();

        // The last argument is true whenever a filter is set, so the view can show the filter
        // labels.
        view.showFlag(
                converterTwo.searchLabel(this.filterEvent),
                converterTwo.periodLabel(this.filterEvent),
                converterTwo.statusLabel(this.filterEvent),
                this.filterEvent != null);

        view.showOverview(quotes);
    }

    private void showLoadError(final Throwable throwable) {
        throwable.printStackTrace();
        view.showLoading();
        view.showFlag(
                converterTwo.searchLabel(this.filterEvent),
                converterTwo.periodLabel(this.filterEvent),
                converterTwo.statusLabel(this.filterEvent),
                this.filterEvent != null);
        showErrorMessage(throwable);
    }

    private void onRefreshed(final List<QuotationOverviewDisplayItem> quotes) {
        view.showNoResults();
        view.showOverview(quotes);
    }

    private void showRefreshError(final Throwable throwable) {
        view.showNoResults();
        showErrorMessage(throwable);
    }

    /**
     * Maps the error type to an icon key and text: empty result, feature not available, no filter
     * match, or any other error.
     */
    private void showErrorMessage(final Throwable throwable) {
        if (throwable instanceof EmptyResultException3) {
            view.showCount(
                    "wuerth_information",
                    LocalizedStrings.translate("quotations_empty_message"));
        } else if (throwable instanceof FeatureNotAvailableException) {
            view.showCount(
                    "web_warning",
                    LocalizedStrings.translate("quotations_feature_not_available"));
        } else if (throwable instanceof NoFilterResultException) {
            view.showCount(
                    "wuerth_filter",
                    LocalizedStrings.translate("error_filter_no_results"));
        } else {
            view.showCount(
                    "web_warning",
                    LocalizedStrings.translate("quotations_unknown_error"));
        }
    }

    private void reloadQuotes() {
        loadQuotes(this.filterEvent, false, result -> {
            showQuotes(result);
        }, error -> {
            showLoadError(error);
        });
    }

    /**
     * Clears the flag before reloading, so a second start without a new filter does not fetch
     * again.
     */
    private void reloadIfDirty() {
        if (this.filterChanged) {
            this.filterChanged = false;
            view.hideLoading();
            this.reloadQuotes();
        }
    }

    private void onAddedToCart(final String quotationId, final CreateShoppingCartFromQuoteResponse response) {

        // This status only adds a hint dialog; the quote is still marked as added successfully
        // below.
        if ("ERROR_TRANSFER_COST_UNITS_FAILED".equals(response.getStatusCode())) {
            view.showSort(
                    LocalizedStrings.translate("general_hint"),
                    LocalizedStrings.translate("add_quote_to_cart_error_transfer_cost_units_description"),
                    LocalizedStrings.translate("STR_OK"));
        }

        view.setCartState(quotationId, QuotationOverviewDisplayItem.AddToCartState.SUCCESS);
    }

    private void onAddToCartError(final String quotationId, final Throwable throwable) {
        throwable.printStackTrace();
        view.setCartState(quotationId, QuotationOverviewDisplayItem.AddToCartState.FAILED);
    }

    private void markSeen(final String quotationId) {
        // Seen ids are stored as one semicolon-joined preference; the contains check keeps each id
        // from being stored twice.
        List<String> seenIds =
                PreferenceListUtils.split(preferences.get("preferences_seen_quotes", ""));
        if (!seenIds.contains(quotationId)) {
            seenIds.add(quotationId);
        }
        preferences.put("preferences_seen_quotes", PreferenceListUtils.join(seenIds, ";"));
        // Cached quotations are cleared so the next load reflects the new seen state.
        this.quotationService.clearQuotations();
    }

    @Override
    public void openDetail(final QuotationOverviewDisplayItem item) {
        view.showHeader(item.getQuotationId());
        markSeen(item.getQuotationId());
    }

    @Override
    public void addToCart(final QuotationOverviewDisplayItem item) {
        // Only asks for confirmation; the cart request itself runs in confirmAddToCart.
        markSeen(item.getQuotationId());
        view.showOverviewItem(
                item,
                LocalizedStrings.translate("quotes_add_to_cart_title"),
                LocalizedStrings.translate("quotes_add_to_cart_description"),
                LocalizedStrings.translate("common_ok"),
                LocalizedStrings.translate("camera_error_dismiss"));
    }

    @Override
    public void onFilterClicked() {
        view.notifyFilter(this.filterEvent);
    }

    @Override
    public void onSortClicked() {
        // Marks dirty and drops both the in-memory and the saved filter, then reloads at once
        // through reloadIfDirty.
        this.filterChanged = true;
        this.filterEvent = null;
        filterHelper.saveSettings(null);
        this.reloadIfDirty();
    }

    @Override
    public void confirmAddToCart(final QuotationOverviewDisplayItem item) {
        final String quotationId = item.getQuotationId();
        // The row shows LOADING until the request reports SUCCESS or FAILED.
        view.setCartState(quotationId, QuotationOverviewDisplayItem.AddToCartState.LOADING);
        disposables.add(quoteService
                        .setItemsForCode(quotationId, null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(result -> {
                            onAddedToCart(quotationId, (CreateShoppingCartFromQuoteResponse) result);
                        }, error -> {
                            onAddToCartError(quotationId, (Throwable) error);
                        })
        );
    }

    @Override
    public void loadQuotations() {
        // Registration lets onApplyFilters receive filter events; destroy unregisters.
        EventBus2.getDefault().register(this);
        view.showMessage(LocalizedStrings.translate("profile_quotations"));
        view.hideLoading();
        // The saved filter is restored before the first load, so it is applied from the start.
        this.filterEvent = filterHelper.loadSettings();
        this.reloadQuotes();
    }

    @Override
    public void pause() {
        this.disposables.clear();
    }

    @Override
    public void refresh() {
        // Passes true for fetch, unlike reloadQuotes, and reports through the refresh-specific
        // callbacks.
        loadQuotes(this.filterEvent, true, result -> {
            onRefreshed(result);
        }, error -> {
            showRefreshError(error);
        });
    }

    @Override
    public void destroy() {
        EventBus2.getDefault().unregister(this);
        this.disposables.dispose();
    }

    @Subscribe
    public void onApplyFilters(final QuotationFilterEvent event) {
        // Stores the filter and marks dirty without loading; the reload runs on the next start.
        this.filterChanged = true;
        this.filterEvent = event;
    }

    @Override
    public void start() {
        this.tracker.addArticles("QuotationOverview");
        this.reloadIfDirty();
    }

    private boolean matchesFilter(final QuotationFilterEvent event, final GetQuotesListResponse.Quote quote) {
        return this.filterHelper.matchesFilter(quote, event);
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    /// PRIVATE STATIC
    ////////////////////////////////////////////////////////////////////////////////////////

    private static List<QuotationOverviewDisplayItem> requireNonEmpty(final List<QuotationOverviewDisplayItem> items) {
        // An empty list becomes an error so it is shown as a no-results message instead of an
        // empty overview.
        if (items.size() == 0) {
            throw new NoFilterResultException();
        }
        return items;
    }

    private static ObservableSource<GetQuotesListResponse.Quote> quotesOf(final GetQuotesListResponse quotesListResponse) {
        return Observable.fromIterable(quotesListResponse.getQuotes());
    }
}
