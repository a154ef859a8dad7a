/*
 * Response carrying one payment URL on top of the inherited response fields.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetReceiptPaymentUrlResponse extends IntershopServiceResponse {
    private String paymentUrl;
}
