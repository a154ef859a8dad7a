package com.torlera.core.presenters;

import com.torlera.core.models.views.SubscriptionsDisplayItem;

/**
 * Contract for setting up, refreshing, editing and deleting subscriptions.
 */
public interface SubscriptionsView extends BaseView {
    void editSubscription(SubscriptionsDisplayItem subscription);
    void confirmDelete(SubscriptionsDisplayItem subscription);
    void onViewReady();
    void refresh();
    void deleteSubscription(String requisitionId);
}
