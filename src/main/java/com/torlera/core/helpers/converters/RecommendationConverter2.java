/*
 * Converts the recommendations whose id contains the given filter into flat Recommendation view
 * items, one per recommended model; as an RxJava BiFunction it takes the response and the filter.
 * A null recommendation list gives an empty result, and label and image are set only when they are
 * non-null.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetRecommendationsResponse;
import com.torlera.core.models.views.Recommendation;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class RecommendationConverter2 implements BiFunction {

    public RecommendationConverter2() {
    }

    public List<Recommendation> convert(GetRecommendationsResponse serverResponse, String recoFilter) {
        List<Recommendation> result = new ArrayList<>();
        if (serverResponse.getRecommendations() != null) {
            for (GetRecommendationsResponse.Recommendation reco : serverResponse.getRecommendations()) {
                // This is a substring match, not equality, so several recommendations can pass and
                // their models are appended in order.
                if (reco.getRecoId().contains(recoFilter)) {
                    int i = 1;
                    for (GetRecommendationsResponse.RecommendedModel m : reco.getRecommendedModels()) {
                        Recommendation item = new Recommendation();
                        if (m.getLabel() != null) {
                            // Strips anything between angle brackets; for example "<b>Drill</b>"
                            // becomes "Drill".
                            item.setName(m.getLabel().replaceAll("\\<[^>]*>", ""));
                        }
                        if (m.getImageUrl() != null) {
                            item.setImageUrl(m.getImageUrl());
                        }
                        item.setId(m.getValue());
                        // identifier1 is the model's 1-based position within this recommendation.
                        // identifier2 and identifier3 are the second and first "@"-separated parts
                        // of the id, so "x@y" gives y and x. An id without "@" makes the [1] index
                        // throw ArrayIndexOutOfBoundsException.
                        item.setIdentifier1(String.valueOf(i)).setIdentifier2(reco.getRecoId().split("@")[1]).setIdentifier3(reco.getRecoId().split("@")[0]);
                        item.setType(0);
                        result.add(item);
                        i++;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public Object apply(Object serverResponse, Object recoFilter) {
        return convert((GetRecommendationsResponse) serverResponse, (String) recoFilter);
    }
}
