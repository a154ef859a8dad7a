/*
 * Declares the single call that gets a payment URL for an existing receipt, returned as a raw
 * Observable.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

public interface ReceiptPaymentService {

    Observable getReceiptPaymentUrl(String receiptNo, String receiptYear, String paymentType);

}
