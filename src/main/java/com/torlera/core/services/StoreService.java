/*
 * Declares approval workflow calls: order detail and overview lookups, an open approval count with
 * refresh, and a decision with optional comment.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

public interface StoreService {

    Observable getApprovalOrderDetail(final String workflowId, final String requisitionId);

    Observable getOpenApprovalCount();

    Observable decideApproval(final String workflowId, final Boolean accept, final Boolean sendToOwnBasket,
                           final String comment);

    void refreshOpenApprovalCount();

    Observable getApprovalOrdersOverview();

}
