/*
 * Chainable holder of one order history row: order and requisition numbers with their label texts,
 * preformatted date, state and value strings, and a Status for delivery.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class OrderHistoryOverviewDisplayItem {
    private String erpOrderNumber;
    private String erpOrderNumberText;
    private boolean buyBox;
    private String orderUuid;
    private String hmac;
    private String requisitionNumber;
    private String requisitionNumberText;
    private String orderDate;
    private String orderState;
    private Status deliveryStatus;
    private String netValue;
    private String purchaser;
    private String costCenter;
    private String contactPointIcon;
}
