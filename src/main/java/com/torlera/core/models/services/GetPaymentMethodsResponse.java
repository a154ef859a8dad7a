/*
 * Response listing payment methods by id, each with a string-to-string map of additional selection
 * values; the list stays null when it is not set.
 */
package com.torlera.core.models.services;

import java.util.List;
import java.util.Map;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetPaymentMethodsResponse extends IntershopServiceResponse {
    private List<GetPaymentMethodsResponse.PaymentMethod> methods;

    @Data
    public static class PaymentMethod {
        private String id;
        private Map<String, String> additionalSelectionValues;

    }
}
