/*
 * Response for an order history entry: number, date, tracking URLs with shipping numbers, ordered
 * articles with counts, pu and quantity units and a delivery state, plus a status code.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.QuantityUnit;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetOrderHistoryDetailResponse extends IntershopServiceResponse {
    private String number;
    private String date;
    private List<TrackingData> trackingData;
    private List<Articles> articles;
    private String statusCode;

    /**
     * Named in the plural but describes a single article; count and pu are ints that read 0 when
     * unset.
     */
    @Data
    public static class Articles {
        private String name;
        private String number;
        private int count;
        private int pu;
        private QuantityUnit quantityUnit;
        private String deliveryState;
    }

    @Data
    public static class TrackingData {
        private String trackingUrl;
        private String shippingNumber;
    }
}
