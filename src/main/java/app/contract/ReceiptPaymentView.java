/*
 * Declares a screen that shows a receipt payment result, a receipt number and a done state.
 */
package app.contract;

import com.torlera.core.models.views.ReceiptPaymentResult;

/**
 * Receipt payment result view.
 */
public interface ReceiptPaymentView {

    void showPaymentResult(ReceiptPaymentResult result);


    void showReceiptNumber(String number);

    void showPaymentDone();
}
