/*
 * Declares the actions a subscription cart screen hands to its presenter: loading and retrying by
 * requisition id, opening positions, and editing, updating, deleting or removing them.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.AmountSelection;
import com.torlera.core.models.views.SubscriptionCartDisplayItem;

/**
 * View contract for the subscription cart. The lifecycle methods come from BaseView.
 */
public interface SubscriptionCartView extends BaseView {
    void openPosition(SubscriptionCartDisplayItem.PositionItem displayItem);

    void editPositionAmount(SubscriptionCartDisplayItem.PositionItem displayItem);

    void retryLoading(String requisitionId);

    /**
     * The update takes the position identifier, the item and the chosen AmountSelection.
     */
    void updatePositionAmount(String identifier, SubscriptionCartDisplayItem.PositionItem positionItem, AmountSelection value);

    void loadSubscription(String requisitionId);

    /**
     * Deletion is addressed by requisition, position and article number.
     */
    void deletePosition(String requisitionId, String positionId, String articleNumber);

    void removePosition(SubscriptionCartDisplayItem.PositionItem positionItem);
}
