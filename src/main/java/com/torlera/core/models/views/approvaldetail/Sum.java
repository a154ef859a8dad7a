/*
 * Approval detail row wrapping a CartSummary; getType is fixed at 2.
 */
package com.torlera.core.models.views.approvaldetail;

import com.torlera.core.models.views.CartSummary;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * callSuper = false drops nothing here, because the base class has no fields.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class Sum extends ApprovalDetailDisplayItem {
    private CartSummary cartSummary;

    @Override
    public int getType() {
        return 2;
    }
}
