/*
 * Chainable holder of the receipt detail screen: info, payment and download texts and state, plus
 * a list of Detail rows. Each row may be the plain class or a subclass that adds a subtitle or
 * summary items.
 */
package com.torlera.core.models.views;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ReceiptDetail {
    private String infoText;
    private String paymentLabel;
    private String downloadLabel;
    private String downloadIcon;
    private List<Detail> details;
    private boolean paymentButtonEnabled;
    private String downloadUrl;

    @Data
    @Accessors(chain = true)
    public static class Detail {
        private String icon;
        private String title;
    }

    /**
     * callSuper includes icon and title in equals and hashCode. The inherited setters return
     * Detail, so set the subclass field first in a chain.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    @Accessors(chain = true)
    public static class DetailWithSubtitle extends Detail {
        private String subtitle;
    }

    @Data
    @EqualsAndHashCode(callSuper = true)
    @Accessors(chain = true)
    public static class DetailWithSummaryItems extends Detail {
        private List<SummaryItem> summaryItems;
    }

    @Data
    @Accessors(chain = true)
    public static class SummaryItem {
        private String title;
        private String value;
        private String style;
    }
}
