/*
 * Rows of the loyalty score screen, a score row and a text row, built on a shared viewType and
 * viewIdentifier.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class LoyaltyProgramScoreDisplayItem {
    private int viewType;
    private String viewIdentifier;

    @Data
    @Accessors(chain = true)
    public static class ScoreItem extends LoyaltyProgramScoreDisplayItem {
        private String score;
        private String scoreCurrencyDescription;
    }

    @Data
    @Accessors(chain = true)
    public static class TextItem extends LoyaltyProgramScoreDisplayItem {
        private String text;
        private String style;

    }
}
