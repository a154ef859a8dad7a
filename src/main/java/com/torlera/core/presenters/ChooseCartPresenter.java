/*
 * Resolves a conflict between a local and a remote shopping cart. showCartDiff shows both carts
 * with labels for each choice. keepRemoteCart, mergeCarts and keepLocalCart each show a
 * please-wait text, then run a chain against ShoppingCartService2 on the io scheduler and deliver
 * on the main thread. Each ends in hideAddress plus showAddressForm on success, or an error dialog
 * whose text depends on the choice. All subscriptions share one CompositeDisposable: pause clears
 * it and destroy disposes it.
 */
package com.torlera.core.presenters;

import app.contract.AddressView2;
import app.support.LocalizedStrings;

import com.torlera.core.helpers.converters.ShoppingCartConverter;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;

import app.support.MainThreadScheduler;

import java.util.List;

public class ChooseCartPresenter implements ShoppingCartView {
    private final AddressView2 view;
    private final ShoppingCartConverter converter;
    /**
     * Performs every cart step: loadCart, getPrices, addItems and checkout.
     */
    private final ShoppingCartService2 shoppingCartService;
    /**
     * Used only for the tracking call in start.
     */
    private final ShoppingCartService navigator;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public ChooseCartPresenter(AddressView2 view, ShoppingCartConverter converter, ShoppingCartService2 shoppingCartService, ShoppingCartService navigator) {
        this.view = view;
        this.converter = converter;
        this.shoppingCartService = shoppingCartService;
        this.navigator = navigator;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    //region Loading the local cart for local merge
    private io.reactivex.Observable<GetShoppingCartResponse> loadLocalCart(Boolean result) {
        // The Boolean from loadCart only orders this after loadCart; the cart itself comes from
        // getPrices.
        return shoppingCartService.getPrices();
    }

    /**
     * The item list is passed on raw and untyped to addItems.
     */
    private static List extractCartItems(GetShoppingCartResponse response) {
        return response.getCart().getItems();
    }

    /**
     * The "merge-use-app" mode is used by keepLocalCart, while mergeCarts uses "merge".
     */
    private io.reactivex.Observable<Boolean> mergeWithUseApp(List item) {
        return shoppingCartService.addItems(item, "merge-use-app");
    }
    //endregion

    private io.reactivex.Observable<Boolean> loadRemoteCart(List shoppingCartItems) {
        // The collected list from toList arrives here, but only checkout is called.
        return shoppingCartService.checkout();
    }

    private void onLocalCartMerged(Boolean aBoolean) {
        view.hideAddress();
        view.showAddressForm();
    }

    /**
     * Shows the local-cart error text with an OK label.
     */
    private void onLocalCartError(Throwable throwable) {
        view.hideAddress();
        view.showCity(LocalizedStrings.translate("choose_shoppingcart_error_local"), LocalizedStrings.translate("STR_OK"));
    }

    //region Merge scenario
    private io.reactivex.Observable<Boolean> loadRemoteCartForMerge(List items) {
        return shoppingCartService.checkout();
    }

    private void onRemoteCartMerged(Boolean aBoolean) {
        view.hideAddress();
        view.showAddressForm();
    }

    /**
     * Any failure in the mergeCarts chain ends here with the error text for both carts.
     */
    private void onMergeError(Throwable throwable) {
        throwable.printStackTrace();

        view.hideAddress();
        view.showCity(LocalizedStrings.translate("choose_shoppingcart_error_both"), LocalizedStrings.translate("STR_OK"));
    }

    /**
     * The whole item list is wrapped as one Object emission, so the next flatMap receives it at
     * once.
     */
    private static io.reactivex.ObservableSource<Object> toLocalItemsObservable(GetShoppingCartResponse response) {
        // showLoading casts the result back to List before calling addItems.
        return io.reactivex.Observable.just(response.getCart().getItems());
    }

    private io.reactivex.Observable<Boolean> mergeWithoutUseApp(List item) {
        return shoppingCartService.addItems(item, "merge");
    }
    //endregion

    //region Delete cart
    private void onCartDeleted(Boolean aBoolean) {
        view.hideAddress();
        view.showAddressForm();
    }

    /**
     * keepRemoteCart's checkout failure shows the text for deleting the local cart.
     */
    private void onDeleteError(Throwable throwable) {
        throwable.printStackTrace();

        view.hideAddress();
        view.showCity(LocalizedStrings.translate("choose_shoppingcart_error_deleting_local"), LocalizedStrings.translate("STR_OK"));
    }
    //endregion

    @Override
    public void keepRemoteCart() {
        // Runs checkout alone, with no loading or merging of items first.
        view.showStreet(LocalizedStrings.translate("applications_garneto_please_wait"));

        disposables.add(
                shoppingCartService.checkout()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(value -> onCartDeleted((Boolean) value), value -> onDeleteError((Throwable) value))
        );
    }

    /**
     * toList waits for every addItems result before checkout runs once. If getPrices completes
     * without emitting, toList still emits an empty list and checkout runs.
     */
    @Override
    public void mergeCarts() {
        view.showStreet(LocalizedStrings.translate("applications_garneto_please_wait"));

        // Items from getPrices are moved in "merge" mode, then checkout runs. A failure at
        // any step shows the error text for both carts.
        disposables.add(
                ((io.reactivex.Observable<GetShoppingCartResponse>) shoppingCartService.getPrices())
                        .flatMap(ChooseCartPresenter::toLocalItemsObservable)
                        .flatMap(item -> mergeWithoutUseApp((List) item))
                        .toList()
                        .toObservable()
                        .flatMap(this::loadRemoteCartForMerge)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(this::onRemoteCartMerged, this::onMergeError)
        );
    }

    /**
     * Same ending as mergeCarts, but with loadCart first and "merge-use-app" mode.
     */
    @Override
    public void keepLocalCart() {
        view.showStreet(LocalizedStrings.translate("applications_garneto_please_wait"));

        // loadCart runs first. Then the items from getPrices are moved in "merge-use-app"
        // mode, and checkout runs last. A failure at any step shows the local error text.
        disposables.add(
                shoppingCartService
                        .loadCart()
                        .flatMap(value -> loadLocalCart((Boolean) value))
                        .map(value -> extractCartItems((GetShoppingCartResponse) value))
                        .flatMap(value -> mergeWithUseApp((List) value))
                        .toList()
                        .toObservable()
                        .flatMap(items -> loadRemoteCart((List) items))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(value -> onLocalCartMerged((Boolean) value), value -> onLocalCartError((Throwable) value))
        );
    }

    @Override
    public void pause() {
        // Clearing cancels running chains but leaves the container usable for later choices.
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void start() {
        navigator.addArticles("ChooseCart");
    }

    @Override
    public void showCartDiff(GetShoppingCartResponse localCart, GetShoppingCartResponse remoteCart) {
        // The converter builds the display items from both responses. Labels follow in this order:
        // description, items, local, remote, merge.
        view.showAddressDetails(
                LocalizedStrings.translate("choosecart_description"),
                converter.buildItems(localCart, remoteCart),
                LocalizedStrings.translate("choosecart_local"),
                LocalizedStrings.translate("choosecart_remote"),
                LocalizedStrings.translate("choosecart_merge")
        );
    }
}
