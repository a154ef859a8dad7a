package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class LoyaltyProgramScoreDisplayItem {

    @Data
    @Accessors(chain = true)
    public static class ScoreItem {
    }

    @Data
    @Accessors(chain = true)
    public static class TextItem {
        private String text;

    }
}
