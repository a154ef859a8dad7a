/*
 * Approval detail row with a title and a detail text; getType is fixed at 5.
 */
package com.torlera.core.models.views.approvaldetail;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class Detail extends ApprovalDetailDisplayItem {
    private String title;
    private String detail;

    @Override
    public int getType() {
        return 5;
    }
}
