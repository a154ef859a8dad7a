/*
 * Cart sum block: a summary type, a named total, name and value detail lines and footer texts, all
 * with chained setters and value equality.
 */
package com.torlera.core.models.views;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CartSummary {
    private SummaryInfo.Type summaryType;
    private String sumName;
    private String sumValue;
    private List<Detail> details;
    private List<String> footerTexts;

    @Data
    @Accessors(chain = true)
    public static class Detail {
        private String name;
        private String value;
    }
}
