/*
 * Flattens recommendations into dashboard positions: each recommended model of each recommendation
 * becomes one "MODEL" position with its image, label as product name and value as number, so two
 * recommendations with three and one models yield four positions in that order.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetRecommendationsResponse;
import com.torlera.core.models.views.DashboardDisplayItem;

import java.util.ArrayList;
import java.util.List;

public class RecommendationConverter {

    public List convert(List<GetRecommendationsResponse.Recommendation> recommendations) {
        List<DashboardDisplayItem.Position> positions = new ArrayList<>();
        for (GetRecommendationsResponse.Recommendation recommendation : recommendations) {
            for (GetRecommendationsResponse.RecommendedModel model : recommendation.getRecommendedModels()) {
                DashboardDisplayItem.Position item = new DashboardDisplayItem.Position();
                item.setImageUrl(model.getImageUrl());
                item.setProductName(model.getLabel());
                item.setPositionType("MODEL");
                item.setNumber(model.getValue());

                positions.add(item);
            }
        }

        return positions;
    }

}
