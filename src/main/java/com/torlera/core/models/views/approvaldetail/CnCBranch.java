/*
 * Approval detail row for a branch with plant, name, subtitle and image; getType is fixed at 8.
 */
package com.torlera.core.models.views.approvaldetail;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class CnCBranch extends ApprovalDetailDisplayItem {
    private String plant;
    private String name;
    private String subtitle;
    private String imageUrl;

    @Override
    public int getType() {
        return 8;
    }
}
