/*
 * Rows of the order summary share the int type from the base class. Each subclass carries one
 * row's fields: heading, shipping, position, totals or a hint.
 */
package com.torlera.core.models.views;

import com.torlera.core.models.presenters.HintType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * One row of the order summary; type selects the row layout (0 heading, 1 shipping, 2 position,
 * 3 summary, 4 hint).
 */
@Data
@Accessors(chain = true)
public class SummaryDisplayItem {
    /**
     * No subclass sets it, so it stays 0 until setType is called. That setter returns
     * SummaryDisplayItem, so call it after the subclass setters in a chain.
     */
    private int type;

    /**
     * callSuper brings type into equals and hashCode for every subclass.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    @Accessors(chain = true)
    public static class HeadingItem extends SummaryDisplayItem {
        private String title;
        private String detail;
    }

    @Data
    @EqualsAndHashCode(callSuper = true)
    @Accessors(chain = true)
    public static class ShippingItem extends SummaryDisplayItem {
        private String imageUrl;
        private String title;
        private String subtitle;
    }

    @Data
    @EqualsAndHashCode(callSuper = true)
    @Accessors(chain = true)
    public static class PositionItem extends SummaryDisplayItem {
        private String title;
        private String subtitle;
        private String price;
        private String taxInfo;
        private boolean availabilityLoading;
        private Status availability;
        private boolean manuallyAdded;
    }

    @Data
    @EqualsAndHashCode(callSuper = true)
    @Accessors(chain = true)
    public static class SummaryItem extends SummaryDisplayItem {
        private CartSummary cartSummary;
    }

    @Data
    @EqualsAndHashCode(callSuper = true)
    @Accessors(chain = true)
    public static class HintItem extends SummaryDisplayItem {
        private HintType hintType;
        private String hint;
    }
}
