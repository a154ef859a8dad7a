/*
 * Screen contract for an order history detail: initialize takes the order id, delivery id and
 * sales document type, and the show methods render articles, tracking or an empty state.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.OrderHistoryDetailDisplayItem;

public interface OrderHistoryDetailView extends BaseView {
    void initialize(String orderId, String deliveryId, String salesDocType);

    void showEmptyState();
    void showArticle(OrderHistoryDetailDisplayItem.ArticleDisplayItem article);
    void showTrackingInfo(OrderHistoryDetailDisplayItem.TrackingDisplayItem tracking);
}
