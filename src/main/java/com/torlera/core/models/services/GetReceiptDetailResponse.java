package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetReceiptDetailResponse extends IntershopServiceResponse {
    private String statusCode;
    private int discount;
    private NumberFormat currency;
    private String receiptNo;
    private String receiptDate;
    private String dueDate;
    private String grossValue;
    private String totalValue;
    private boolean paid;
    private String invoicePdfUrl;

    @Data
    public static class NumberFormat {
    }
}
