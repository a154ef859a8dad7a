/*
 * Approval detail row with a warning text and an icon; getType is fixed at 4.
 */
package com.torlera.core.models.views.approvaldetail;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class Warn extends ApprovalDetailDisplayItem {
    private String infoText;
    private String icon;

    @Override
    public int getType() {
        return 4;
    }
}
