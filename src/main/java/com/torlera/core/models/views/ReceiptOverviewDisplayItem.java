/*
 * Chainable holder of one receipt row. totalValue is kept as a double next to the preformatted
 * totalValueText and the date texts.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ReceiptOverviewDisplayItem {
    private String dueDate;
    private String receiptDate;
    private double totalValue;
    private String receiptNo;
    private String title;
    private String downloadUrl;
    private String downloadIcon;
    private String receiptDateText;
    private String dueDateText;
    private String totalValueText;
    private boolean open;
    private boolean enabled;
}
