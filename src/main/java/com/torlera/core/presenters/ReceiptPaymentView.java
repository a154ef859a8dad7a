/*
 * Contract that shows a payment title with a point string and sets a payment option.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.ReceiptPayment;

public interface ReceiptPaymentView extends BaseView
{
    void showPaymentInfo(String paymentTitle, String point);
    void setPaymentOption(ReceiptPayment.PaymentOption option);
}
