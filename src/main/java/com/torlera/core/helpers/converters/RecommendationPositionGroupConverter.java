/*
 * Turns a dashboard recommendation entry into a position group, or returns null when there is
 * nothing to show. Only the slider layout gets positions, which the injected
 * RecommendationConverter builds from the recommendations that carry model lists. A slider whose
 * recommendations have not arrived yet is marked as loading. Other layouts keep view type 0 and
 * get no positions. Custom recommendation entries also carry their template and parameters.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetDashboardResponse;
import com.torlera.core.models.services.GetRecommendationsResponse;
import com.torlera.core.models.views.DashboardDisplayItem;

import app.support.LocalizedStrings;

import java.util.ArrayList;
import java.util.List;

public class RecommendationPositionGroupConverter {

    private final RecommendationConverter recommendationConverter;

    public RecommendationPositionGroupConverter(RecommendationConverter recommendationConverter) {
        this.recommendationConverter = recommendationConverter;
    }

    public DashboardDisplayItem.PositionGroup convert(GetDashboardResponse dashboardResponse) {

        // Two cases count as empty and hide the group: a recommendations response equal to a
        // freshly built GetRecommendationsResponse, and a slider whose recommendations hold no
        // models.
        if (new GetRecommendationsResponse().equals(dashboardResponse.getRecommendationsResponse())
                || hasNoRecommendedModels(dashboardResponse)) {
            return null;
        }

        DashboardDisplayItem.PositionGroup positionGroup = new DashboardDisplayItem.PositionGroup();
        positionGroup.setMediaCode(dashboardResponse.getMediaCode());
        positionGroup.setImageUrl(dashboardResponse.getImageUrl());
        positionGroup.setDescription(dashboardResponse.getDescription());
        positionGroup.setViewType(0);
        positionGroup.setViewIdentifier(String.valueOf(dashboardResponse.hashCode()));

        if ("RECOCUSTOM".equals(dashboardResponse.getType())) {
            positionGroup.setTemplate(dashboardResponse.getTemplate());
            positionGroup.setParameters(dashboardResponse.getParameter());
        }

        if ("slider".equals(dashboardResponse.getLayout())) {
            positionGroup.setViewType(1);
            // When the response is present but its recommendations list is null, the method has
            // already returned null at the top, so the loop below can iterate that list.
            if (dashboardResponse.getRecommendationsResponse() != null) {
                List<GetRecommendationsResponse.Recommendation> recommendations = new ArrayList<>();
                for (GetRecommendationsResponse.Recommendation recommendation : dashboardResponse.getRecommendationsResponse().getRecommendations()) {
                    // Recommendations with empty but non-null model lists still pass this filter.
                    if (recommendation.getRecommendedModels() != null) recommendations.add(recommendation);
                }
                List<DashboardDisplayItem.Position> positions = recommendationConverter.convert(recommendations);
                // An empty conversion result hides the whole group.
                if(positions.isEmpty()) return null;
                positionGroup.setPositions(positions);
            }
            else {
                positionGroup.setLoading(true);
            }
        }

        positionGroup.setTitle(dashboardResponse.getTitle());
        positionGroup.setFirstSpiritId(dashboardResponse.getFirstSpiritId());
        positionGroup.setDashboardResponseType(dashboardResponse.getType());
        positionGroup.setShowAllBtnTitle(LocalizedStrings.translate("dashboard_show_all"));

        return positionGroup;
    }

    /**
     * True only for a slider layout with a recommendations response that has null or empty
     * recommendations, or whose model lists are all null or empty. A missing response returns
     * false, so the group can still show as loading.
     */
    boolean hasNoRecommendedModels(GetDashboardResponse dashboardResponse) {
        if (!"slider".equals(dashboardResponse.getLayout())) return false;
        if (dashboardResponse.getRecommendationsResponse() == null) return false;
        if (dashboardResponse.getRecommendationsResponse().getRecommendations() == null ||
                dashboardResponse.getRecommendationsResponse().getRecommendations().isEmpty()) return true;
        for (GetRecommendationsResponse.Recommendation recommendation : dashboardResponse.getRecommendationsResponse().getRecommendations()) {
            if (recommendation.getRecommendedModels() != null &&
                    !recommendation.getRecommendedModels().isEmpty()) return false;
        }
        return true;
    }
}
