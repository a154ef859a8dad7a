package com.torlera.core.presenters;

import com.torlera.core.models.views.BranchEventItem;
import com.torlera.core.models.views.DashboardDisplayItem;

import java.util.List;

/**
 * Dashboard view contract.
 */
public interface DashboardView2 extends BaseView {

    void showShortcut(DashboardDisplayItem.Shortcut item, String totalNet);

    void showEmpty();

    void showTitle(String title);

    void showPosition(DashboardDisplayItem.Position item, String totalNet, String adjustments);

    void showItemDetails(String orderInfo, DashboardDisplayItem.Position position, String adjustments, String totalNet);

    void showBranchEvent(BranchEventItem item);

    void onViewReady();

    void showDisplayItem(DashboardDisplayItem item);

    void onRefreshComplete();

    /**
     * Totals, margin and markup arrive as strings, so formatting happens before this call.
     */
    void showItems(
            List items,
            String totalNet,
            String totalGross,
            String marginValue,
            String markupValue
    );

    void showEventGroup(DashboardDisplayItem.BranchEventGroup group);
}
