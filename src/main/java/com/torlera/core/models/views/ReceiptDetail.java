package com.torlera.core.models.views;

import java.util.List;
import lombok.Data;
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
    }

    @Data
    @Accessors(chain = true)
    public static class DetailWithSubtitle {
        private String icon;
        private String title;
        private String subtitle;
    }

    @Data
    @Accessors(chain = true)
    public static class DetailWithSummaryItems {
        private String icon;
        private String title;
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
