/*
 * Response listing quotes with date, validity, position count, net value, currency, quote number
 * and two flags.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetQuotesListResponse extends IntershopServiceResponse {
    private String statusCode;
    private List<Quote> quotes;

    @Data
    public static class Quote {
        /**
         * Primitive booleans default to false, so an unset flag reads as not allowed or not
         * active.
         */
        private boolean addToShoppingCartAllowed;
        private String date;
        private int numberOfPositions;
        private String validUntil;
        private double netValue;
        private String currency;

        private String quoteNo;
        private boolean active;
    }
}
