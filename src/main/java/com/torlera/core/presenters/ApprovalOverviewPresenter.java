/*
 * Presents the list of orders waiting for approval: start passes the screen name to the tracker,
 * sets the title and loads the orders. The load fetches the overview from the store service on an
 * io thread, maps it through the converter into display items and delivers them on the main
 * thread. There an empty list shows an info message instead of rows, and a failure shows a generic
 * error. The subscription sits in a CompositeDisposable, so pause cancels it and destroy ends it
 * for good.
 */
package com.torlera.core.presenters;

import com.torlera.core.helpers.converters.ApprovalOverviewConverter;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.StoreService;

import app.contract.NewsView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;

public class ApprovalOverviewPresenter implements ApprovalOverviewView {

    private final NewsView view;

    private final ApprovalOverviewConverter converter;
    private final StoreService cartService;
    private final ShoppingCartService tracker;

    /**
     * Holds the load subscription; cleared on pause and disposed on destroy, so a result arriving
     * after either is never delivered to the view.
     */
    private final CompositeDisposable disposables;

    public ApprovalOverviewPresenter(final NewsView view,
                                     final StoreService cartService,
                                     final ShoppingCartService tracker,
                                     final ApprovalOverviewConverter converter) {

        this.view = view;
        this.cartService = cartService;
        this.tracker = tracker;
        this.converter = converter;
        this.disposables = new CompositeDisposable();

    }

    private void showOrders(final List<DisplayItem> orders) {
        this.view.showLoading();
        // An empty result is not an error: the view gets a titled info message in place of the
        // article list.
        if (orders.size() == 0) {
            view.showInfo(LocalizedStrings.translate("approval_overview_empty_title"), LocalizedStrings.translate("approval_overview_no_order_waiting_message"));
        } else {
            view.showArticles(orders);
        }
    }

    private void showLoadError(final Throwable e) {
        this.view.showLoading();
        this.view.showInfo(
                LocalizedStrings.translate("mywuerth_error"),
                LocalizedStrings.translate("wuerthapp_error_unknown"));
    }

    private void loadOrders() {
        view.hideLoading();
        // The converter turns the service response into the display-item list; work runs on an io
        // thread and results are handed to the main thread before touching the view.
        disposables.add(
                this.cartService.getApprovalOrdersOverview().map(converter)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(orders -> showOrders((List<DisplayItem>) orders), error -> showLoadError((Throwable) error))
        );
    }

    @Override
    public void pause() {
        // clear cancels running work but keeps the container usable, so a later start can load
        // again.
        this.disposables.clear();
    }

    @Override
    public void destroy() {
        // After dispose, anything added to the container is disposed at once, so this presenter
        // cannot load again.
        this.disposables.dispose();
    }

    @Override
    public void start() {
        this.tracker.addArticles("ApprovalOverview");
        this.view.setTitle(LocalizedStrings.translate("approval_carts"));
        // The title is set before loading so it shows while the request runs.
        this.loadOrders();
    }

    @Override
    public void openItem(final DisplayItem item) {
        // The view receives both identifiers of the tapped row as a pair.
        this.view.showPair(item.getIdentifier1(), item.getIdentifier2());
    }
}
