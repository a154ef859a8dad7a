/*
 * Rows of the privacy settings list. SwitchItem holds a toggle keyed by toolKey, and TextItem
 * holds a styled text with a top margin. Both share the int type from the base class.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PrivacySettingsDisplayItem {
    /**
     * Neither subclass sets it, so it stays 0 until setType is called.
     */
    private int type;

    @Data
    @Accessors(chain = true)
    public static class SwitchItem extends PrivacySettingsDisplayItem {
        private String toolKey;
        private String label;
        private String badge;
        private boolean checked;
        private boolean enabled;
    }

    @Data
    @Accessors(chain = true)
    public static class TextItem extends PrivacySettingsDisplayItem {
        private String text;
        private String style;
        private int marginTop;
        private String key;
        private boolean clickableText;
    }
}
