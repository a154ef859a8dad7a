/*
 * Approval detail row with an icon, the icon's color and an info text; getType is fixed at 7.
 */
package com.torlera.core.models.views.approvaldetail;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class Info extends ApprovalDetailDisplayItem {
    private String icon;
    private String iconColor;
    private String infoText;

    /**
     * Sets icon and color together and returns this, so it chains like the generated setters.
     */
    public Info setIcon(String icon, String iconColor) {
        this.icon = icon;
        this.iconColor = iconColor;
        return this;
    }

    @Override
    public int getType() {
        return 7;
    }
}
