/*
 * Turns a recommendations response into display items. For each recommendation with a heading and
 * at least one model, it adds a section title followed by a slider of Recommendation views.
 * toRecommendations converts the recommended models and splits the recommendation id into two
 * identifiers. apply adapts buildRecommendations to RxJava's Function.
 */
package app.productdetail;

import app.support.RecommendationHeadings;

import io.reactivex.functions.Function;

import com.torlera.core.models.services.GetRecommendationsResponse;
import com.torlera.core.models.views.BetterProductDetailDisplayItem;
import com.torlera.core.models.views.Recommendation;

import java.util.ArrayList;
import java.util.List;

/**
 * Create a Recommendation
 */
public class RecommendationFactory implements Function {

    private final SectionTitleFactory sectionTitleFactory;

    public RecommendationFactory(SectionTitleFactory sectionTitleFactory) {
        this.sectionTitleFactory = sectionTitleFactory;
    }

    public List buildRecommendations(GetRecommendationsResponse recommendationsResponse) {
        List displayItems = new ArrayList<>();

        for (GetRecommendationsResponse.Recommendation recommendation : recommendationsResponse.getRecommendations()) {
            // A heading lookup that returns "" skips the recommendation entirely, so no title or
            // slider is added for it.
            String sectionHeading = RecommendationHeadings.getRecommendationHeading("userprofileproducts_app", recommendation.getRecoId());
            if ("".equals(sectionHeading)) {
                continue;
            }

            List<Recommendation> recommendations = toRecommendations(recommendation.getRecommendedModels(), recommendation.getRecoId());

            // The title is added only together with a non-empty slider, so empty sections leave no
            // heading behind.
            if (!recommendations.isEmpty()) {
                //add heading
                displayItems.add(sectionTitleFactory.createTitle(sectionHeading));
                //add section
                BetterProductDetailDisplayItem.RecommendationSliderDisplayItem slider = new BetterProductDetailDisplayItem.RecommendationSliderDisplayItem();
                // Appending the reco id to "13" gives each slider its own identifier, provided the
                // reco ids differ.
                slider.setRecommendations(recommendations)
                        .setViewIdentifier("13" + recommendation.getRecoId())
                        .setViewType(13);
                displayItems.add(slider);
            }
        }

        return displayItems;

    }

    @Override
    public Object apply(Object o) {
        return buildRecommendations((GetRecommendationsResponse) o);
    }

    /**
     * Each model maps to a Recommendation with its image URL, label as name and value as id. When
     * the identifier contains "@", the text after the first "@" becomes identifier2 and the text
     * before it becomes identifier3. For example, "a@b" gives identifier2 "b" and identifier3 "a".
     * A null identifier, or one without "@", leaves both unset.
     */
    List<Recommendation> toRecommendations(List<GetRecommendationsResponse.RecommendedModel> recommendedModels, String identifier) {
        List<Recommendation> recommendations = new ArrayList<>();

        for (GetRecommendationsResponse.RecommendedModel recommendedModel : recommendedModels) {
            Recommendation recommendation = new Recommendation();
            recommendation.setImageUrl(recommendedModel.getImageUrl());
            recommendation.setName(recommendedModel.getLabel());
            recommendation.setId(recommendedModel.getValue());

            if(identifier != null && identifier.contains("@")){
                recommendation.setIdentifier2(identifier.split("@")[1]);
                recommendation.setIdentifier3(identifier.split("@")[0]);
            }

            recommendations.add(recommendation);
        }

        return recommendations;
    }
}
