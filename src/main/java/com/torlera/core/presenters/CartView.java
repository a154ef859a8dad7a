package com.torlera.core.presenters;

import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.models.views.DisplayItem;

import java.util.List;

/**
 * View contract for the cart screen. The lifecycle methods come from BaseView.
 */
public interface CartView extends BaseView {
    void openItemMenu(CartDisplayItem.CartItem item);

    void closeAmountPicker();

    void createOrderTemplate(String name, String description);

    void onFastEntryInput(String query, int inputType);

    void checkout();

    void showAdditionCosts(CartDisplayItem.CartItem item);

    void showScalePrices(CartDisplayItem.CartItem item);

    void reloadCart();

    void changeAmount(CartDisplayItem.CartItem item);

    void openCartItem(CartDisplayItem.CartItem item);

    void confirmRemoveCoupon(String couponCode);

    void runEncoreAction(CartDisplayItem.EncoreActionsItem actions);

    void setCouponInput(String couponCode);

    void emailCart();

    void askForOrderTemplateName();

    void applyEncoreReward(String value, String rewardType);

    void removeCoupon(String couponCode);

    void savePositionText(String positionText, String identifier);

    /**
     * A raw List, so the element type is not checked at compile time.
     */
    void deleteAllItems(List list);

    void onViewReady();

    void addCoupon(String couponCode, String source);

    void addFastEntry(String number, int inputType);

    void confirmDeleteAll();

    /**
     * The item comes with the raw List of all display items.
     */
    void deleteItem(CartDisplayItem.CartItem item, List list);

    void onCostUnitEntered(String comment, String identifier, String costUnitType);

    /**
     * The input type comes as an int, followed by the current query.
     */
    void onFastEntryTypeChanged(int inputType, String query);

    void onItemMenuAction(String actionLabel, CartDisplayItem.CartItem item);

    void onCostUnitSelected(DisplayItem displayItem, String text, CartDisplayItem.CartItem item);
}
