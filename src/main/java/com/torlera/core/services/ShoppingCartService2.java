/*
 * Declares cart operations for loading, refreshing, adding, updating and removing items, pricing
 * and checkout. Most of them return raw Observables.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.services.GetShoppingCartResponse;

import java.util.List;

public interface ShoppingCartService2 {

    Observable loadCart();

    Observable loadCartByNumber(String cartId);

    Observable refreshCart();

    Observable updateItem(String cartItemId, String quantity);

    Observable addItem(GetShoppingCartResponse.Item item, String quantity, String data);

    Observable updateTotals(Float totalAmount, boolean updateShippingCosts, boolean shippingRequired);

    Observable removeItem(GetShoppingCartResponse.BaseItem item);

    Observable getPrices();

    /**
     * Returns the current cart response directly rather than through an Observable.
     */
    GetShoppingCartResponse getCartResponse();

    Observable addItems(List item, String quantity);

    Observable updateItems(List item, String quantity);

    Observable checkout();

    /**
     * Looks up an item by group key synchronously.
     */
    GetShoppingCartResponse.BaseItem findItem(String groupKey);

    Observable setItemsForCode(String code, List items);

    /**
     * A void call with no asynchronous result to observe.
     */
    void clearCart();
}
