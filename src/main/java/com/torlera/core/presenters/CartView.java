package com.torlera.core.presenters;

import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.models.views.DisplayItem;

import java.util.List;

/**
 * View contract for the cart screen. The lifecycle methods come from BaseView.
 */
public interface CartView extends BaseView {
    void showCartItemDetails(CartDisplayItem.CartItem item);

    void showEmptyCart();

    void showArticleAdded(String s, String s2);

    void showQuantityChanged(String s, int s2);

    void hideProgress();

    void editCartItem(CartDisplayItem.CartItem item);

    void removeCartItem(CartDisplayItem.CartItem item);

    void showCheckout();

    void showItemNote(CartDisplayItem.CartItem item);

    void showItemPrice(CartDisplayItem.CartItem item);

    void showArticleNumber(String s);

    void runEncoreAction(CartDisplayItem.EncoreActionsItem actions);

    void showErrorMessage(String message);

    void showCartSummary();

    void showCartContent();

    void showAlert(String s, String message);

    void showNoticeMessage(String s);

    void showDeliveryInfo(String deliveryType, String s);

    /**
     * A raw List, so the element type is not checked at compile time.
     */
    void showCartItems(List list);

    void showProgress();

    void showAddedMessage(String s, String buttonName);

    void showItemCount(String s, int s2);

    void showSaveCartDialog();

    /**
     * The variants come as a raw List next to the item they belong to.
     */
    void showItemVariants(CartDisplayItem.CartItem item, List list);

    void showConfirmation(String message, String buttonText, String cancel);

    /**
     * The status comes as an int, followed by a text.
     */
    void showStatusMessage(int s, String s2);

    void updateItemQuantity(String s, CartDisplayItem.CartItem item);

    void applyDisplayItem(DisplayItem displayItem, String s, CartDisplayItem.CartItem item);
}
