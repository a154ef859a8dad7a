/*
 * Chainable holder of the payment choice: a button label and options, each a value with the label
 * and logo shown for it.
 */
package com.torlera.core.models.views;

import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ReceiptPayment {
    private List<PaymentOption> paymentOptions;
    private String buttonLabel;

    @Data
    @Accessors(chain = true)
    public static class PaymentOption {
        private String value;

        private String label;
        private String logo;
    }
}
