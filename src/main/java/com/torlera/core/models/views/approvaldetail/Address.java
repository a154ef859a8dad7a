/*
 * Approval detail row holding one combined address text; getType always returns 6 and is not a
 * field.
 */
package com.torlera.core.models.views.approvaldetail;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class Address extends ApprovalDetailDisplayItem {
    private String combinedAddressFields;

    @Override
    public int getType() {
        return 6;
    }
}
