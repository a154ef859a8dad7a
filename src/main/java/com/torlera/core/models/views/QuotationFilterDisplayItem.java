package com.torlera.core.models.views;

import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class QuotationFilterDisplayItem {
    private String searchPlaceholder;
    private String searchTerm;
    private String periodTitle;
    private String periodOptions;
    private String selectedPeriod;
    private String activityTitle;
    private List<ActivityOption> activityOptions;
    private String buttonTitle;

    @Data
    @Accessors(chain = true)
    public static class ActivityOption {
        private boolean checked;
        private String title;
        private String color;
    }

    @Data
    @Accessors(chain = true)
    public static class PeriodOption {
        private String type;
        private String title;
    }
}
