/*
 * Declares a payment screen that shows a payment, an amount and a card type, with loading, content
 * hiding and two separate error calls, plus those of MessageView.
 */
package app.contract;

import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.ReceiptPayment;

/**
 * Payment view.
 */
public interface PaymentView2 extends MessageView {

    void showPayment(ReceiptPayment payment);

    void showLoading();

    void hideLoading();

    void hideContent();

    void showAmount(String amount);

    void showCardType(String label);

    void showError(ErrorText error);

    void showPaymentError(ErrorText error);
}
