/*
 * Request with a receipt number and a map of named boolean flags sent as additionalInfo.
 */
package com.torlera.core.models.services;

import java.util.Map;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetPaymentMethodsRequest extends IntershopServiceRequest {
    private Map<String,Boolean> additionalInfo;

    private String receiptNo;
}
