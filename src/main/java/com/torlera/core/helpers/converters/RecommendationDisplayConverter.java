/*
 * Turns only the first recommendation of a response into display items, one per recommended model,
 * each carrying label, image URL and model value. An empty recommendation list gives an empty
 * result. As an RxJava Function it takes the response as input.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetRecommendationsResponse;
import com.torlera.core.models.views.DisplayItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class RecommendationDisplayConverter implements Function {

    public RecommendationDisplayConverter() {
    }

    public List<DisplayItem> convert(GetRecommendationsResponse serverResponse) {
        List<DisplayItem> itemList = new ArrayList<>();
        // Only index 0 is read and later recommendations are ignored. Labels pass through
        // unchanged, without the tag stripping done in RecommendationConverter2.
        if (serverResponse.getRecommendations().size() > 0) {
            GetRecommendationsResponse.Recommendation reco = serverResponse.getRecommendations().get(0);
            for (GetRecommendationsResponse.RecommendedModel m : reco.getRecommendedModels()) {
                itemList.add(new DisplayItem().setTitle(m.getLabel())
                        .setImageUrl(m.getImageUrl())
                        .setIdentifier1(m.getValue()));
            }
        }
        return itemList;
    }

    @Override
    public Object apply(Object o) {
        return convert((GetRecommendationsResponse) o);
    }
}
