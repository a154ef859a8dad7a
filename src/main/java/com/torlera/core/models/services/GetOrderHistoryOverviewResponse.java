/*
 * Response listing orders, each with date, ERP order numbers, state, net value and currency,
 * purchaser, cost center, contact point and identifiers such as hmac and UUID.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetOrderHistoryOverviewResponse extends IntershopServiceResponse {
    private String statusCode;
    private List<Order> orders;

    @Data
    public static class Order {
        private String date;
        private List<String> erpOrderNumbers;
        private String state;
        private String requisitionNumber;
        /**
         * A boxed Double, so a missing value stays null instead of becoming 0.0.
         */
        private Double netValue;
        private String currency;
        private String purchaser;
        private String costCenter;
        private String hmac;
        private String orderUuid;
        private String contactPoint;
    }
}
