package com.torlera.core.presenters;

import com.torlera.core.models.views.AmountSelection;
import com.torlera.core.models.views.SubscriptionCartDisplayItem;

/**
 * View contract for the subscription cart. The lifecycle methods come from BaseView.
 */
public interface SubscriptionCartView extends BaseView {
    void showPositionInfo(SubscriptionCartDisplayItem.PositionItem displayItem);

    void showPositionEdit(SubscriptionCartDisplayItem.PositionItem displayItem);

    void showSubscriptionError(String name);

    /**
     * Takes the position identifier, the position itself and the chosen amount.
     */
    void updatePositionAmount(String identifier, SubscriptionCartDisplayItem.PositionItem positionItem, AmountSelection value);

    void showMessage(String name);

    void deletePosition(String requisitionId, String positionId, String articleNumber);

    void removePosition(SubscriptionCartDisplayItem.PositionItem positionItem);
}
