package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.FendeMexCheckoutItem;

/**
 * Scan-and-go screen events, in addition to the BaseView callbacks.
 */
public interface FendeMexView extends BaseView {

    void onCheckout();

    void onErrorShown(String errorMessage);

    void onCheckoutItemSelected(FendeMexCheckoutItem checkoutItem);

    void onDisplayItemSelected(DisplayItem displayItem, String callNumber);

    void onRetry();

    /**
     * A scanned code and a manually entered one arrive through separate methods.
     */
    void onCodeScanned(String message);

    void onCodeEntered(String message);

    void onDialogConfirmed(String message1, String message);
}
