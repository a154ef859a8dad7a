package com.torlera.core.models.views;

import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SummaryDisplayItem {
    private int type;

    @Data
    @Accessors(chain = true)
    public static class HeadingItem {
        private String title;

    }

    @Data
    @Accessors(chain = true)
    public static class HintItem {
        private int type;
        private HintType hintType;
        private List<String> hint;

    }

    @Data
    @Accessors(chain = true)
    public static class PositionItem {
        private int type;
        private boolean availabilityLoading;
        private Status availability;
        private String title;
        private String price;
        private String taxInfo;

    }

    @Data
    @Accessors(chain = true)
    public static class ShippingItem {
        private String imageUrl;
        private String title;

    }

    @Data
    @Accessors(chain = true)
    public static class SummaryItem {
        private int type;
        private CartSummary cartSummary;

    }
}
