/*
 * Approval detail row for a button with a label, an icon and an enabled flag; getType is fixed at
 * 3.
 */
package com.torlera.core.models.views.approvaldetail;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class Button extends ApprovalDetailDisplayItem {
    private String label;
    private String icon;
    private boolean enabled;

    @Override
    public int getType() {
        return 3;
    }
}
