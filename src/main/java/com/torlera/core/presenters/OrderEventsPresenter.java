/*
 * Loads display items for one requisition and reloads them when the event bus reports a deleted
 * subscription position. loadOrders zips the result of shoppingService.deleteShoppingList with the
 * current login response, and requisitionFieldConverter combines the two into the list for the
 * view. showDetail registers on EventBus2 so the bus handler can reload; showTitle loads without
 * registering. destroy unregisters and disposes all subscriptions.
 */
package com.torlera.core.presenters;

import app.support.ErrorMessages;
import app.support.EventBus2;

import io.reactivex.Observable;

import com.google.common.eventbus.Subscribe;
import com.torlera.core.helpers.converters.RequisitionFieldConverter;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingService;

import app.contract.OrderListView;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.schedulers.Schedulers;

import app.support.MainThreadScheduler;

import java.util.List;

public class OrderEventsPresenter implements TitledMessageView {

    private final ShoppingService shoppingService;
    private final LoginService loginService;
    private final RequisitionFieldConverter requisitionFieldConverter;
    private final OrderListView view;
    private final CompositeDisposable disposables;

    public OrderEventsPresenter(final ShoppingService shoppingService,
                                final LoginService loginService,
                                final RequisitionFieldConverter requisitionFieldConverter,
                                final OrderListView view) {
        this.shoppingService = shoppingService;
        this.loginService = loginService;
        this.requisitionFieldConverter = requisitionFieldConverter;
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    private void showOrders(final List positionItems) {
        view.showLoading();
        view.showOrders(positionItems);
    }

    private void handleError(final Throwable throwable) {
        throwable.printStackTrace();
        view.showLoading();
        view.showError(ErrorMessages.toErrorText(throwable));
    }

    private void loadOrders(String requisitionId) {
        view.finish();
        // zip pairs the first emission of each source. The login response is read when loadOrders
        // runs, not at subscription. If deleteShoppingList completes without emitting, zip emits
        // nothing and neither callback is invoked.
        disposables.add(Observable.zip(
                shoppingService.deleteShoppingList(requisitionId),
                                          Observable.just(loginService.getLoginResponse()),
                                          requisitionFieldConverter)
                .observeOn(MainThreadScheduler.getInstance())
                .subscribeOn(Schedulers.io())
                .subscribe(displayItems -> showOrders((List) displayItems), throwable -> handleError((Throwable) throwable)));
    }

    /**
     * TitledMessageView
     */

    @Override
    public void showTitle(String shoppingListId) {
        loadOrders(shoppingListId);
    }

    @Override
    public void showDetail(final String shoppingListId) {
        EventBus2.getInstance().register(this);
        loadOrders(shoppingListId);
    }

    /**
     * BaseView
     */

    @Override
    public void start() {}

    @Override
    public void pause() {
        // Cancels a running load but keeps the container, so bus events or later calls can load
        // again.
        disposables.clear();
    }

    @Override
    public void destroy() {
        EventBus2.getInstance().unregister(this);
        disposables.dispose();
    }

    /**
     * Bus Events
     */

    @Subscribe
    public void onSubscriptionPositionDelete(final BusEvents.SubscriptionPositionDeleteEvent event) {
        loadOrders(event.getRequisitionId());
    }

}
