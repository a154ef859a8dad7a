package com.torlera.core.presenters;

import app.contract.AddressView2;
import app.support.LocalizedStrings;

import com.torlera.core.helpers.converters.ShoppingCartConverter;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;

import app.support.MainThreadScheduler;

import java.util.List;

/**
 * showEmptyCart, showLoading and showError each start one cart flow. Every flow first shows the
 * please-wait text, and every outcome calls hideAddress before the next state is shown.
 */
public class ChooseCartPresenter implements ShoppingCartView {
    private final AddressView2 view;
    private final ShoppingCartConverter converter;
    private final ShoppingCartService2 shoppingCartService;
    private final ShoppingCartService navigator;
    private final cd.a_2 disposables;

    public ChooseCartPresenter(AddressView2 view, ShoppingCartConverter converter, ShoppingCartService2 shoppingCartService, ShoppingCartService navigator) {
        this.view = view;
        this.converter = converter;
        this.shoppingCartService = shoppingCartService;
        this.navigator = navigator;
        disposables = new cd.a_2();
    }

    //region Loading the local cart for local merge
    private bd.c_2<GetShoppingCartResponse> loadLocalCart(Boolean result) {
        // The Boolean from loadCart is not used, and the cart is loaded whatever its value.
        return shoppingCartService.getShoppingCart();
    }

    private static List extractCartItems(GetShoppingCartResponse response) {
        return response.getCart().getItems();
    }

    private bd.c_2<Boolean> mergeWithUseApp(List item) {
        // "merge-use-app" is used only in the showError flow, while showLoading uses plain
        // "merge".
        return shoppingCartService.moveCart(item, "merge-use-app");
    }
    //endregion

    private bd.c_2<Boolean> loadRemoteCart(List shoppingCartItems) {
        // The item list is not passed on, because checkout takes no arguments.
        // loadRemoteCartForMerge does the same.
        return shoppingCartService.checkout();
    }

    private void onLocalCartMerged(Boolean aBoolean) {
        view.hideAddress();
        view.showAddressForm();
    }

    private void onLocalCartError(Throwable throwable) {
        view.hideAddress();
        // This error text is used only by the showError flow.
        view.showCity(LocalizedStrings.translate("choose_shoppingcart_error_local"), LocalizedStrings.translate("STR_OK"));
    }

    //region Merge scenario
    private bd.c_2<Boolean> loadRemoteCartForMerge(List items) {
        return shoppingCartService.checkout();
    }

    private void onRemoteCartMerged(Boolean aBoolean) {
        view.hideAddress();
        view.showAddressForm();
    }

    private void onMergeError(Throwable throwable) {
        throwable.printStackTrace();

        view.hideAddress();
        view.showCity(LocalizedStrings.translate("choose_shoppingcart_error_both"), LocalizedStrings.translate("STR_OK"));
    }

    private static bd.f_2<Object> toLocalItemsObservable(GetShoppingCartResponse response) {
        // showLoading casts the result back to List before calling moveCart.
        return bd.c_2.N(response.getCart().getItems());
    }

    private bd.c_2<Boolean> mergeWithoutUseApp(List item) {
        return shoppingCartService.moveCart(item, "merge");
    }
    //endregion

    //region Delete cart
    private void onCartDeleted(Boolean aBoolean) {
        view.hideAddress();
        view.showAddressForm();
    }

    private void onDeleteError(Throwable throwable) {
        throwable.printStackTrace();

        view.hideAddress();
        view.showCity(LocalizedStrings.translate("choose_shoppingcart_error_deleting_local"), LocalizedStrings.translate("STR_OK"));
    }
    //endregion

    @Override
    public void showEmptyCart() {
        view.showStreet(LocalizedStrings.translate("applications_garneto_please_wait"));

        // Only checkout runs here. Its result goes to the delete handlers, so a failure shows the
        // deleting-local error text.
        disposables.a(
                shoppingCartService.checkout()
                        .h0(rd.a_2.b())
                        .Q(MainThreadScheduler.getInstance())
                        .e0(this::onCartDeleted, this::onDeleteError)
        );
    }

    @Override
    public void showLoading() {
        view.showStreet(LocalizedStrings.translate("applications_garneto_please_wait"));

        // Items from getShoppingCart are moved in "merge" mode, then checkout runs. A failure at
        // any step shows the error text for both carts.
        disposables.a(
                shoppingCartService.getShoppingCart()
                        .G(ChooseCartPresenter::toLocalItemsObservable)
                        .G(item -> mergeWithoutUseApp((List) item))
                        .n0()
                        .i()
                        .G(this::loadRemoteCartForMerge)
                        .h0(rd.a_2.b())
                        .Q(MainThreadScheduler.getInstance())
                        .e0(this::onRemoteCartMerged, this::onMergeError)
        );
    }

    @Override
    public void showError() {
        view.showStreet(LocalizedStrings.translate("applications_garneto_please_wait"));

        // loadCart runs first. Then the items from getShoppingCart are moved in "merge-use-app"
        // mode, and checkout runs last. A failure at any step shows the local error text.
        disposables.a(
                shoppingCartService
                        .loadCart()
                        .G(this::loadLocalCart)
                        .O(ChooseCartPresenter::extractCartItems)
                        .G(this::mergeWithUseApp)
                        .n0()
                        .i()
                        .G(this::loadRemoteCart)
                        .h0(rd.a_2.b())
                        .Q(MainThreadScheduler.getInstance())
                        .e0(this::onLocalCartMerged, this::onLocalCartError)
        );
    }

    @Override
    public void pause() {
        disposables.d();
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
        // Arguments go in this order: description, items built from both carts, local label,
        // remote label, merge label.
        view.showAddressDetails(
                LocalizedStrings.translate("choosecart_description"),
                converter.buildItems(localCart, remoteCart),
                LocalizedStrings.translate("choosecart_local"),
                LocalizedStrings.translate("choosecart_remote"),
                LocalizedStrings.translate("choosecart_merge")
        );
    }
}
