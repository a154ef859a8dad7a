/*
 * Chainable holder of the payment result screen's icon, color, heading, text and button.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ReceiptPaymentResult {
    private String icon;
    private String iconColor;
    private String heading;
    private String text;
    private String buttonLabel;
    private String buttonStyle;
}
