package com.torlera.core.presenters;

import com.torlera.core.models.views.DashboardDisplayItem;

/**
 * View contract for dashboard tiles and banners, each placed at a DashboardDisplayItem position.
 */
public interface DashboardView extends BaseView {
    void showTile(
            DashboardDisplayItem.Position position,
            String title,
            String subtitle,
            String imageUrl);

    void showBanner(DashboardDisplayItem.Position position,
                    String title,
                    String imageUrl,
                    String trackingUrl);
}
