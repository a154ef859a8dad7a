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
}
