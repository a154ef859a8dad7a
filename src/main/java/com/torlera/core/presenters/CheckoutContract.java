package com.torlera.core.presenters;

import com.torlera.core.models.views.CheckoutDisplayItem;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.FileDisplayItem;

import java.util.Map;

/**
 * Checkout screen contract covering form, items, totals, files and the shipping address.
 */
public interface CheckoutContract extends PresenterLifecycle {
    void showMessage(final String message);
    void hideLoading();
    void showLoading();
    void showForm();
    void showCheckout(final CheckoutDisplayItem checkoutDisplayItem);
    /**
     * Info and detail items each come with an action string.
     */
    void showInfoItem(final DisplayItem infoItem, final String action);
    void showDetailItem(final DisplayItem detailItem, final String action);
    void showNote(final String note);
    void showTotal(final String total);
    void showDeliveryDate(final String deliveryDate);
    void showBudget(final String budget);
    void showFile(final FileDisplayItem fileDisplayItem);
    void showError(final String errorMessage);
    void showComplete();
    /**
     * Checkout data is passed as a raw Map.
     */
    void showCheckoutData(final Map checkoutData);
    void showShippingAddress(final String addressType, final String addressAction);
    void resetCheckout();
}
