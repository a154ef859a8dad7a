/*
 * Chainable state of the quotation filter screen. It holds the search term, period options with
 * the selected period's type string, and activity options keyed by string, each with a title,
 * color and checked flag.
 */
package com.torlera.core.models.views;

import java.util.List;
import java.util.Map;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class QuotationFilterDisplayItem {
    private String searchPlaceholder;
    private String searchTerm;
    private String periodTitle;
    private List<PeriodOption> periodOptions;
    private String selectedPeriod;
    private String activityTitle;
    /**
     * One option per key: putting a second option under an existing key replaces the first.
     */
    private Map<String, ActivityOption> activityOptions;
    private String buttonTitle;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @Accessors(chain = true)
    public static class ActivityOption {
        private String title;
        private String color;
        private boolean checked;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @Accessors(chain = true)
    public static class PeriodOption {
        private String type;
        private String title;
    }
}
