package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetQuotesListResponse extends IntershopServiceResponse {
    private String statusCode;
    private List<String> quotes;

    @Data
    public static class Quote {
        private boolean addToShoppingCartAllowed;
        private String date;
        private String numberOfPositions;
        private String validUntil;
        private String netValue;
        private String currency;

        private String quoteNo;
        private boolean active;
    }
}
