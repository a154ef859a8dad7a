package com.torlera.core.presenters;

import com.torlera.core.models.views.approvaldetail.Product;

/**
 * Approval detail screen actions: load the order, open its parts, accept or deny it.
 */
public interface ApprovalProductView extends BaseView {
    void openProduct(final Product product);

    void openPlant(final String plant);
    void openAction(final String requisitionId);
    void accept(final String workflowId);
    /**
     * The total and its accompanying text arrive as two separate strings.
     */
    void load(final String workflowId, final String requisitionId);

    void deny(final String workflowId);
}
