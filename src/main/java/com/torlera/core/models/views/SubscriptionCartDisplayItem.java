package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SubscriptionCartDisplayItem {
    public static final String TYPE_POSITION = "TYPE_POSITION";
    public static final String TYPE_SUMMARY = "TYPE_SUMMARY";

    @Data
    @Accessors(chain = true)
    public static class PositionItem {
        private String itemUUID;
        private String tax;
        private String price;
        private String costCenter;
        private String positionText;
        private String type;
        private String quantityUnit;
        private String ean;
        private String amount;
        private String overviewStatus;
        private String name;

    }

    @Data
    @Accessors(chain = true)
    public static class SummaryItem {
        private CartSummary cartSummary;
        private String type;

    }
}
