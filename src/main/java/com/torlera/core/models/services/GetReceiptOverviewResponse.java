/*
 * Response listing receipts, each with a payable flag, due and receipt dates, a document type
 * label, number, PDF URL, total value and currency.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetReceiptOverviewResponse extends IntershopServiceResponse {
    private String statusCode;
    private List<Receipt> receipts;

    @Data
    public static class Receipt {
        /**
         * Defaults to false when unset, as totalValue defaults to 0.0.
         */
        private boolean payable;
        private String dueDate;
        private String documentTypeLabel;
        private String receiptNo;
        private String receiptDate;
        private String pdfUrl;
        private double totalValue;
        private String currency;

    }
}
