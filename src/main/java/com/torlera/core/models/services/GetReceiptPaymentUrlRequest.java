/*
 * Request identifying a receipt by number and year, together with the payment type to use.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetReceiptPaymentUrlRequest extends IntershopServiceRequest {
    private String receiptNo;
    private String receiptYear;
    private String paymentType;
}
