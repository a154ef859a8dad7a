package com.torlera.core.presenters;

import com.torlera.core.models.views.DashboardDisplayItem;

/**
 * Events of the dashboard position list, each for a DashboardDisplayItem position.
 */
public interface DashboardView extends BaseView {
    void openPosition(DashboardDisplayItem.Position position, String type, String media, String firstSpiritId);

    void addPositionToCart(DashboardDisplayItem.Position position, String segment, String media, String firstSpiritId);
}
