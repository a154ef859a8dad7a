/*
 * Events an order-history overview screen forwards: opening or clearing the filter, refreshing,
 * and tapping or long-pressing an order.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.OrderHistoryOverviewDisplayItem;

public interface OrderHistoryOverviewView extends BaseView {
    void openFilter();

    void clearFilter();

    void refresh();

    void onOrderSelected(OrderHistoryOverviewDisplayItem orderHistoryOverviewDisplayItem);

    void onOrderLongPress(OrderHistoryOverviewDisplayItem displayItem);
}
