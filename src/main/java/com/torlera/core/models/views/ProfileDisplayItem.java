/*
 * One flat holder for every row of the profile screen, with type choosing which fields a row uses.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ProfileDisplayItem {
    private int type;
    private String pictureBase64;
    private String title;
    private String icon;
    private String iconColor;
    private int numberIndicator;
    private String highlightLabel;
    private String contactName;
    private String companyName;
    private boolean dividerShown;
    private String limitMessage;
    /**
     * Starts at -1 rather than 0 until a setter changes it.
     */
    private double limitRatio = -1;
}
