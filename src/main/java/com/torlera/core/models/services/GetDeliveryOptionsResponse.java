/*
 * Response listing delivery options, each with an id, availability, price, currency and key-value
 * extra information.
 */
package com.torlera.core.models.services;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetDeliveryOptionsResponse extends IntershopServiceResponse {
    private List<DeliveryOption> deliveryOptions;

    @Data
    public static class DeliveryOption {
        private String id;
        private boolean available;
        /**
         * A primitive double, so an option without a price reads 0.0; available likewise defaults
         * to false.
         */
        private double price;
        private String currency;
        private List<AdditionalInformation> additionalInformation;
    }

    @Data
    public static class AdditionalInformation {
        private String key;
        private String value;
    }
}
