package com.torlera.core.presenters;

import java.util.List;

/**
 * Approval detail contract; each section gets its own title.
 */
public interface ApprovalDetailView extends BaseView {
    void showMessage(final String message);
    void showSummary(final String title, final List indicators);
    /**
     * isReadonly is passed with the approvals list.
     */
    void showApprovals(final List approvals, final String approvalsTitle, final boolean isReadonly);
    void showCosts(final String costsTitle, final List costs);
    void showHistory(final String historyTitle, final String approvalLevel, final List approvals);
}
