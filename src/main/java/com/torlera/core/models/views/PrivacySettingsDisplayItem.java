package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PrivacySettingsDisplayItem {
    private int type;

    @Data
    @Accessors(chain = true)
    public static class SwitchItem {
        private String badge;
        private boolean enabled;
        private boolean checked;

        private String toolKey;
    }

    @Data
    @Accessors(chain = true)
    public static class TextItem {
        private String text;
    }
}
