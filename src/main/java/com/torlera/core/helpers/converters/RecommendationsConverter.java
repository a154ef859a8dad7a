/*
 * Converts a recommendations response into sectioned display items for one page. Recommendations
 * with no models, or whose page-specific heading lookup returns null, are dropped. A
 * recommendation with an empty heading has its items appended to the first section instead of
 * forming a new one. Each item records its model value, its 1-based position, and the two halves
 * of the recommendation id.
 */
package com.torlera.core.helpers.converters;

import app.support.RecommendationHeadings;

import com.torlera.core.models.services.GetRecommendationsResponse;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.SectionedDisplayItem;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class RecommendationsConverter implements BiFunction {
    @Override
    public Object apply(Object response, Object page) {
        return toDisplayItems((GetRecommendationsResponse) response, (String) page);
    }

    public List<SectionedDisplayItem> toDisplayItems(GetRecommendationsResponse getRecommendationsResponse, String page) {
        List<SectionedDisplayItem> sections = new ArrayList<>();
        for (GetRecommendationsResponse.Recommendation recommendation : getRecommendationsResponse.getRecommendations()) {
            // Recommendations without models add nothing, not even an empty section.
            if (recommendation.getRecommendedModels().size() != 0) {
                SectionedDisplayItem sectionedDisplayItem = new SectionedDisplayItem();
                String recommendationHeading = RecommendationHeadings.getRecommendationHeading(page, recommendation.getRecoId());
                if (recommendationHeading != null) {
                    sectionedDisplayItem.setHeading(recommendationHeading);
                    // An empty heading appends its items to the first section.
                    List<DisplayItem> displayItems = "".equals(recommendationHeading) && sections.size() > 0 ? sections.get(0).getDisplayItems() : new ArrayList<>();
                    // Positions restart at 1 for each recommendation, even when its items are
                    // appended after those of the first section.
                    int i = 1;
                    for (GetRecommendationsResponse.RecommendedModel recommendedModel : recommendation.getRecommendedModels()) {
                        DisplayItem displayItem = new DisplayItem();
                        // The recommendation id is split on "@": the part after it becomes
                        // identifier3 and the part before becomes identifier4. For example, "x@y"
                        // gives identifier3 "y" and identifier4 "x". An id without "@" throws
                        // ArrayIndexOutOfBoundsException.
                        displayItem.setTitle(recommendedModel.getLabel()).setImageUrl(recommendedModel.getImageUrl()).setIdentifier1(recommendedModel.getValue()).setIdentifier2(String.valueOf(i)).setIdentifier3(recommendation.getRecoId().split("@")[1]).setIdentifier4(recommendation.getRecoId().split("@")[0]);
                        displayItems.add(displayItem);
                        i++;
                    }
                    // When an empty heading arrives before any section exists, it becomes its own
                    // section with an empty heading.
                    if ("".equals(recommendationHeading) && sections.size() > 0) {
                        // The list is already the first section's own list, so this only sets it
                        // back.
                        sections.get(0).setDisplayItems(displayItems);
                    } else {
                        sectionedDisplayItem.setDisplayItems(displayItems);
                        sections.add(sectionedDisplayItem);
                    }
                }
            }
        }
        return sections;
    }
}
