/*
 * Declares the cart presenter's calls: applying and removing coupons by code, opening and checking
 * out by plant id, changing or removing a CartItem, a scanned store id, and pause, reset, cancel
 * and destroy.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.CartDisplayItem;

/**
 * What the scan-and-go cart screen asks of its presenter.
 */
public interface FendeMexCartContract {

    void applyCoupon(String plant, String couponCode);

    void onCancel();

    void onCheckout(String plantId);

    void onCartOpened(String plant);

    void onRemoveCoupon(String couponCode);

    void pause();

    void setCouponState(String couponCode);

    void destroy();

    void onReset();

    void onCouponRemovedByUser(String coupon);

    void onChangeAmount(CartDisplayItem.CartItem item);

    void onDeleteItem(CartDisplayItem.CartItem item);

    void onRemoveItem(CartDisplayItem.CartItem itemToRemove);

    void onStoreScanned(String storeId);
}
