/*
 * Declares what a cart screen can be told to do: show the summary, coupon, quantity and delivery
 * details, update, remove or open single items, show messages or warnings, clear the cart or show
 * it empty.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.CartDisplayItem;

public interface CartView4 extends BaseView {
    void showMessage(String title, String message);

    void clearCart();

    void showSummary(String currencyIso);

    void showCoupon(String couponCode);

    void showArticleNumber(String couponAvailable);

    void showQuantity(String quantity);

    void showEmpty();

    void showDeliveryInfo(String deliveryInfo);

    void removeItem(CartDisplayItem.CartItem product);

    void updateItem(CartDisplayItem.CartItem product);

    void showItemDetails(CartDisplayItem.CartItem product);

    void showWarning(String message);
}
