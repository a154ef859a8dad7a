package com.torlera.core.services;

import bd.c_2;

/**
 * Requests a payment URL for a receipt identified by number and year.
 */
public interface ReceiptPaymentService {

    c_2 getReceiptPaymentUrl(String receiptNo, String receiptYear, String paymentType);

}
