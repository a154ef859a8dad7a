/*
 * Approval detail row holding one heading text; getType is fixed at 0.
 */
package com.torlera.core.models.views.approvaldetail;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class Heading extends ApprovalDetailDisplayItem {
    private String heading;

    @Override
    public int getType() {
        return 0;
    }
}
