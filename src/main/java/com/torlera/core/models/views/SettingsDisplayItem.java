/*
 * Flat holder for settings rows; type chooses which of its app or title fields a row uses.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SettingsDisplayItem {
    private int type;
    private String appName;
    private String appVersion;
    private String appBuildNumber;
    private String title;
    private int identifier;
}
