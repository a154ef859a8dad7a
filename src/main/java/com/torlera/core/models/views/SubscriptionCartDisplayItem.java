/*
 * Rows of the subscription cart. PositionItem holds one article and SummaryItem holds the cart
 * totals. Both share the int type, whose two values are named by TYPE_POSITION and TYPE_SUMMARY.
 */
package com.torlera.core.models.views;

import com.torlera.core.models.services.helpers.QuantityUnit;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SubscriptionCartDisplayItem {
    public static final int TYPE_POSITION = 0;
    public static final int TYPE_SUMMARY = 1;

    /**
     * Neither subclass sets it, so a SummaryItem left alone reports 0, the value of TYPE_POSITION.
     * Call setType(TYPE_SUMMARY) last, because it returns the base type and ends a subclass setter
     * chain.
     */
    private int type;

    @Data
    @EqualsAndHashCode(callSuper = true)
    @Accessors(chain = true)
    public static class PositionItem extends SubscriptionCartDisplayItem {
        private String itemUUID;
        private String ean;
        private String articleNo;
        private String articleNoTitle;
        private String name;
        private String designation;
        private int amount;
        private String amountText;
        private String imageUrl;
        private QuantityUnit quantityUnit;
        private String overviewStatus;
        private String tax;
        private String price;
        private String costCenter;
        private String positionText;
    }

    @Data
    @EqualsAndHashCode(callSuper = true)
    @Accessors(chain = true)
    public static class SummaryItem extends SubscriptionCartDisplayItem {
        private CartSummary cartSummary;
    }
}
