/*
 * Declares a receipt lookup by invoice number and date that returns an untyped Observable.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

public interface ReceiptLookupService {

    Observable lookupReceipt(String invoiceNumber, String invoiceDate);
}
