/*
 * Base with no fields; each row subclass returns its own fixed view type.
 */
package com.torlera.core.models.views.approvaldetail;

/**
 * One row of the approval detail screen; getType() is the row's view type.
 */
public abstract class ApprovalDetailDisplayItem {
    public abstract int getType();
}
