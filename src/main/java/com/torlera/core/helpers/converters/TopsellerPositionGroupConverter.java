/*
 * Builds the dashboard's topseller group, converting its products to positions with the injected
 * DashboardPositionConverter. A missing topseller response marks the group as loading. A present
 * but empty one makes convert return null, so the group is hidden. The group otherwise always uses
 * view type 1 and the response type "LASTBOUGHT".
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetDashboardResponse;
import com.torlera.core.models.services.TopsellerResponse;
import com.torlera.core.models.views.DashboardDisplayItem;

import app.support.LocalizedStrings;

public class TopsellerPositionGroupConverter {

    private final DashboardPositionConverter productConverter;

    public TopsellerPositionGroupConverter(DashboardPositionConverter productConverter) {
        this.productConverter = productConverter;
    }

    public DashboardDisplayItem.PositionGroup convert(GetDashboardResponse dashboardResponse) {
        DashboardDisplayItem.PositionGroup positionGroup = new DashboardDisplayItem.PositionGroup();
        if(dashboardResponse.getTopsellerResponse() != null) {
            // Empty means equal to a freshly built TopsellerResponse, or having a product list
            // that is null or empty.
            if(new TopsellerResponse().equals(dashboardResponse.getTopsellerResponse()) ||
                    dashboardResponse.getTopsellerResponse().getProducts() == null ||
                    dashboardResponse.getTopsellerResponse().getProducts().isEmpty()) {
                return null;
            }

            positionGroup.setPositions(productConverter.toDashboardPositions(dashboardResponse.getTopsellerResponse().getProducts()));
        }
        else {
            positionGroup.setLoading(true);
        }

        positionGroup.setViewType(1);
        positionGroup.setViewIdentifier(String.valueOf(dashboardResponse.hashCode()));
        positionGroup.setTitle(dashboardResponse.getTitle());
        positionGroup.setDashboardResponseType("LASTBOUGHT");
        positionGroup.setMediaCode(dashboardResponse.getMediaCode());
        positionGroup.setFirstSpiritId(dashboardResponse.getFirstSpiritId());
        positionGroup.setShowAllBtnTitle(LocalizedStrings.translate("dashboard_show_all"));

        return positionGroup;
    }
}
