/*
 * Loads one order's history detail from orderService on the io scheduler and maps it with the
 * converter. On the main thread it keeps the result in order and shows it with a delivery-link
 * text. The text depends on whether there are any tracking URLs. showEmptyState and
 * showTrackingInfo open tracking: a list when there are several URLs, or the address directly when
 * there is one. Subscriptions share one CompositeDisposable, which pause clears and destroy
 * disposes.
 */
package com.torlera.core.presenters;


import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;

import com.torlera.core.helpers.converters.OrderHistoryDetailConverter;
import com.torlera.core.models.views.OrderHistoryDetailDisplayItem;
import com.torlera.core.services.OrderHistoryService;
import com.torlera.core.services.ShoppingCartService;

public class OrderHistoryDetailPresenter implements OrderHistoryDetailView {
    private final app.contract.OrderHistoryDetailView view;
    private final OrderHistoryService orderService;
    private final ShoppingCartService navigator;
    private final OrderHistoryDetailConverter converter;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Stays null until a load succeeds; showEmptyState reads it, so it must run after
     * showOrderDetail.
     */
    private OrderHistoryDetailDisplayItem order;

    public OrderHistoryDetailPresenter(app.contract.OrderHistoryDetailView view, OrderHistoryService orderService, ShoppingCartService navigator, OrderHistoryDetailConverter converter) {
        this.view = view;
        this.orderService = orderService;
        this.navigator = navigator;
        this.converter = converter;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    //region Observable callbacks
    private void showDetailError(Throwable throwable) {
        throwable.printStackTrace();

        view.showLoading();
        view.showError(LocalizedStrings.translate("profile_order_history_detail_unknown_error"));
    }

    private void showOrderDetail(OrderHistoryDetailDisplayItem displayItem) {
        order = displayItem;

        view.showLoading();

        // Zero URLs shows the no-delivery text; one or more shows the hint to follow the link.
        if (displayItem.getTrackingUrls().size() == 0) {
            view.showReference(LocalizedStrings.translate("mywuerth_No_Delivery_Url"));
        } else {
            view.showNote(LocalizedStrings.translate("mywuerth_To_Delivery_Url"));
        }

        view.showDetail(displayItem);
    }
    //endregion

    @Override
    public void showArticle(OrderHistoryDetailDisplayItem.ArticleDisplayItem displayItem) {
        navigator.trackSelectContent("product");

        view.showForm(ProductDetailState.ofProductNumber(displayItem.getArticleNumber()));
    }

    @Override
    public void showEmptyState() {
        // More than one URL shows the list. Otherwise the first URL is opened and tracked, which
        // requires at least one URL to be present.
        if (order.getTrackingUrls().size() > 1) {
            view.showItems(order.getTrackingUrls());
        } else {
            view.showTitle(order.getTrackingUrls().get(0).getTrackingUrl());

            navigator.trackOrderTracking();
        }
    }

    @Override
    public void initialize(String originalArticles, String code, String token) {
        // hideLoading runs first, and both callbacks later call showLoading, keeping the names as
        // they stand.
        view.hideLoading();

        // The converter is applied as a map function before results move to the main thread.
        disposables.add(
                orderService.getOrderHistoryDetail(originalArticles, code, token)
                        .map(converter)
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(value -> showOrderDetail((OrderHistoryDetailDisplayItem) value), value -> showDetailError((Throwable) value))
        );
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void start() {
        navigator.addArticles("OrderHistoryDetail");
    }

    @Override
    public void showTrackingInfo(OrderHistoryDetailDisplayItem.TrackingDisplayItem displayItem) {
        view.showTitle(displayItem.getTrackingUrl());

        navigator.trackOrderTracking();
    }
}
