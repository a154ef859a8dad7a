/*
 * Response with one receipt's number, dates, discount, gross and total values, currency, paid flag
 * and invoice PDF URL.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetReceiptDetailResponse extends IntershopServiceResponse {
    private String statusCode;
    /**
     * The amounts are primitive doubles and read 0.0 when absent; paid reads false.
     */
    private double discount;
    private String currency;
    private String receiptNo;
    private String receiptDate;
    private String dueDate;
    private double grossValue;
    private double totalValue;
    private boolean paid;
    private String invoicePdfUrl;
}
