/*
 * Loads the order history overview for a filter, maps it for display and shows it, while a
 * retrying timer shows a long-loading hint until the result or an error arrives. The history
 * request and token requests live in subscriptions, the hint timer in timerSubscriptions, whose
 * non-empty state pause() reads as a load in progress. reloadPending and pendingFilter carry a
 * wanted reload from filter events, clearFilter() and pause() over to start(). refresh() registers
 * on the bus and loads the stored filter; destroy() unregisters and disposes both composites.
 */
package com.torlera.core.presenters;

import app.contract.ProductSearchView;
import app.shop.BuyBoxTokenPresenter;
import app.support.EventBus2;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.OrderHistoryFilterStore;

import com.google.common.eventbus.Subscribe;
import com.torlera.core.helpers.converters.OrderHistoryFilterLabels;
import com.torlera.core.helpers.converters.OrderHistoryOverviewConverter;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.services.GetOrderHistoryOverviewResponse;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.OrderHistoryOverviewDisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.OrderHistoryService;
import com.torlera.core.services.RetryScheduler;
import com.torlera.core.services.ShoppingCartService;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for the order history overview. A filter event only marks a reload, and the reload
 * runs on the next start().
 */
public class OrderHistoryPresenter implements OrderHistoryOverviewView
{
    private final ProductSearchView screen;
    private final OrderHistoryService historyService;
    private final ConfigService settingsService;
    private final ShoppingCartService trackingService;
    private final RetryScheduler timerService;
    private final BuyBoxTokenPresenter statusService;
    private final OrderHistoryFilterStore filterStore;
    private final OrderHistoryOverviewConverter mapper;

    private final io.reactivex.disposables.CompositeDisposable subscriptions;
    /**
     * Kept apart from subscriptions so the hint timer can be stopped when a result arrives without
     * cancelling other work.
     */
    private final io.reactivex.disposables.CompositeDisposable timerSubscriptions;

    /**
     * Set by filter events and clearFilter(), and cleared at the start of every load.
     */
    private boolean reloadPending;
    /**
     * Last filter loaded or received, where null means unfiltered; loadOrders, reloadIfNeeded and
     * openFilter all read it.
     */
    private BusEvents.OrderHistoryFilterEvent pendingFilter;

    public OrderHistoryPresenter(ProductSearchView screen, OrderHistoryService historyService, ConfigService settingsService, ShoppingCartService trackingService, RetryScheduler timerService, BuyBoxTokenPresenter statusService, OrderHistoryFilterStore filterStore, OrderHistoryOverviewConverter mapper)
    {
        this.screen = screen;
        this.historyService = historyService;
        this.settingsService = settingsService;
        this.trackingService = trackingService;
        this.timerService = timerService;
        this.statusService = statusService;
        this.filterStore = filterStore;
        this.mapper = mapper;
        this.subscriptions = new io.reactivex.disposables.CompositeDisposable();
        this.timerSubscriptions = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void refresh()
    {
        // Registers for filter events until destroy() unregisters.
        EventBus2.getDefault().register(this);

        screen.showMessage(LocalizedStrings.translate("profile_orders_and_tracing"));
        // The stored filter is kept as pendingFilter so later reloads and openFilter use the same
        // one.
        this.loadOrders(this.pendingFilter = this.filterStore.load());
    }

    @Override
    public void start()
    {
        this.trackingService.addArticles("OrderHistory");
        this.reloadIfNeeded();
    }

    @Override
    public void onOrderLongPress(OrderHistoryOverviewDisplayItem item)
    {
        // Adding the token request lets pause() and destroy() cancel it.
        subscriptions.add(this.statusService.requestToken(item.getErpOrderNumber()));
    }

    @Override
    public void onOrderSelected(OrderHistoryOverviewDisplayItem item)
    {
        // Extended order history opens by UUID and ERP number; otherwise the requisition number,
        // HMAC and ERP number are passed.
        if (this.settingsService.getDefaultCompanyConfig().isOrderHistoryExtended()) this.screen.showMessage(item.getOrderUuid(), item.getErpOrderNumber());
        else this.screen.showTriple(item.getRequisitionNumber(), item.getHmac(), item.getErpOrderNumber());
    }

    @Override
    public void pause()
    {
        // A load still running when paused is resumed by the next start().
        if (timerSubscriptions.size() > 0) this.reloadPending = true;
        // timerSubscriptions is only non-empty while a load is waiting, because results and errors
        // clear it; clearing both composites then cancels the request and the hint timer together.
        subscriptions.clear();
        timerSubscriptions.clear();
    }

    @Override
    public void destroy()
    {
        EventBus2.getDefault().unregister(this);
        subscriptions.dispose();
        timerSubscriptions.dispose();
    }

    @Subscribe
    public void onSearchApplied(BusEvents.OrderHistoryFilterEvent filterEvent)
    {
        // Stops current work through pause(). The reload with the new filter waits for start().
        this.pause();
        // Set even when no load was running, so the next start() reloads with the new filter.
        this.reloadPending = true;
        this.pendingFilter = filterEvent;
    }

    @Override
    public void clearFilter()
    {
        this.pause();
        this.reloadPending = true;
        this.pendingFilter = null;
        // Saving null clears the stored filter, so the next refresh() loads unfiltered.
        this.filterStore.save(null);
        // Unlike a filter event, the unfiltered reload runs right away instead of waiting for
        // start().
        this.reloadIfNeeded();
    }

    @Override
    public void openFilter()
    {
        this.screen.onFilterEvent(this.pendingFilter);
    }

    private void loadOrders(BusEvents.OrderHistoryFilterEvent filterEvent)
    {
        // Cleared first, so a start during this load does not start a second one.
        this.reloadPending = false;
        this.screen.finish();
        this.screen.showPair(OrderHistoryFilterLabels.searchTermLabel(filterEvent), OrderHistoryFilterLabels.dateFilterLabel(filterEvent));
        // With a filter the screen gets showEmpty, without one showRetry, next to the two filter
        // labels.
        if (filterEvent != null) this.screen.showEmpty();
        else this.screen.showRetry();

        // Each tick from the 10-second schedule shows the long-loading text, until showOrders or
        // showLoadError clears timerSubscriptions.
        timerSubscriptions.add(timerService.scheduleWithRetry(10, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(tick -> showLoading(tick)));

        // The filter is captured for the map step so the mapper sees the same filter as the
        // request.
        subscriptions.add(historyService.getOrderHistoryOverview(filterEvent)
                .map(response -> mapOrderHistory(filterEvent, (GetOrderHistoryOverviewResponse) response))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(displayItems -> showOrders((List) displayItems), error -> showLoadError((Throwable) error)));
    }

    private List mapOrderHistory(BusEvents.OrderHistoryFilterEvent filterEvent, GetOrderHistoryOverviewResponse response)
    {
        return this.mapper.apply(response, filterEvent);
    }

    private void showOrders(List<OrderHistoryOverviewDisplayItem> displayItems)
    {
        timerSubscriptions.clear();
        screen.hideLoading();

        this.screen.showLoading();
        this.screen.showResults((List) displayItems);

        // An empty result still hands the list to the screen and adds the no-orders message.
        if (displayItems.size() == 0) this.screen.showError(new ErrorText("wuerth_filter", null, LocalizedStrings.translate("order_history_error_no_orders")));
    }

    private void showLoadError(Throwable throwable)
    {
        timerSubscriptions.clear();
        screen.hideLoading();

        this.screen.showLoading();
        this.screen.showError(new ErrorText("web_warning", null, LocalizedStrings.translate("profile_order_history_unknown_error")));
    }

    private void showLoading(Object tick)
    {
        screen.selectItem(LocalizedStrings.translate("order_history_long_loading"));
    }

    private void reloadIfNeeded()
    {
        // Clears any leftover hint timer and hides loading before loading with pendingFilter,
        // which may be null.
        if (this.reloadPending)
        {
            timerSubscriptions.clear();
            this.screen.hideLoading();
            this.loadOrders(this.pendingFilter);
        }
    }

}
