/*
 * Builds the ordered list of typed display rows for a category detail screen from a category
 * response and the company config. Rows are appended in a fixed order: image gallery, title,
 * description, an optional more-information block, optional specifications, up to three
 * recommendation carousels, and an optional contact-points row. The integer type set on each row
 * is what tells the rows apart. apply lets RxJava combine the two sources with this class as a
 * BiFunction.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetCategoryResponse;
import com.torlera.core.models.views.ModelDisplayItem;
import com.torlera.core.models.views.ProductDetailDisplayItem;
import com.torlera.core.models.views.Recommendation;

import app.support.LocalizedStrings;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class CategoryDisplayItemConverter implements BiFunction {

    /**
     * One generator is kept for the instance and picks which theme world to show, so repeated
     * builds for the same category may show different worlds.
     */
    private final Random random = new Random();

    public List buildDisplayItems(GetCategoryResponse category, ConfigResponse.CompanyConfig config) {
        List displayItems = new ArrayList<>();
        ModelDisplayItem imageItem = new ModelDisplayItem();
        // A set keeps each image URL once. Because HashSet keeps no order, the gallery order need
        // not match the response order.
        Set models = new HashSet<>();
        for (GetCategoryResponse.CategoryResult model: category.getCategoryResult()) {
            models.add(model.getImageUrl());
        }
        imageItem.setImageUrls(new ArrayList<>(models));
        imageItem.setType(0);
        displayItems.add(imageItem);

        ModelDisplayItem titleItem = new ModelDisplayItem();
        // The title comes from the first category result only, so the response must hold at least
        // one result or get(0) throws.
        titleItem.setTitle(category.getCategoryResult().get(0).getLabel());
        titleItem.setType(1);
        displayItems.add(titleItem);

        ModelDisplayItem descriptionItem = new ModelDisplayItem();
        descriptionItem.setDescription(category.getUspText());
        descriptionItem.setType(2);
        displayItems.add(descriptionItem);

        // The type 3 headline is added only when at least one of the two descriptions is non-null
        // and non-empty, so it never appears without a row below it.
        if ((category.getLongDescription() != null && category.getLongDescription().length() > 0) || (category.getApplicationDescription() != null && category.getApplicationDescription().length() > 0)) {
            ModelDisplayItem moreInformationHeadline = new ModelDisplayItem();
            moreInformationHeadline.setType(3);
            displayItems.add(moreInformationHeadline);

            if (category.getLongDescription() != null && category.getLongDescription().length() > 0) {
                ModelDisplayItem longDescriptionItem = new ModelDisplayItem();
                longDescriptionItem.setTitle(category.getLongDescription());
                // The description text goes into the title field, and both description rows get
                // the same translated caption as their description.
                longDescriptionItem.setDescription(LocalizedStrings.translate("modeldetail_more_information"));
                longDescriptionItem.setType(5);
                displayItems.add(longDescriptionItem);
            }

            if (category.getApplicationDescription() != null && category.getApplicationDescription().length() > 0) {
                ModelDisplayItem applicationDescriptionItem = new ModelDisplayItem();
                applicationDescriptionItem.setTitle(category.getApplicationDescription());
                applicationDescriptionItem.setDescription(LocalizedStrings.translate("modeldetail_more_information"));
                applicationDescriptionItem.setType(6);
                displayItems.add(applicationDescriptionItem);
            }
        }

        // Adds a type 4 headline, then one type 7 row per attribute with the display name as title
        // and the filter value as description.
        if (category.getSingleValuedFilterAttributes() != null && category.getSingleValuedFilterAttributes().size() > 0) {
            ModelDisplayItem specificationsHeadline = new ModelDisplayItem();
            specificationsHeadline.setType(4);
            displayItems.add(specificationsHeadline);

            for (GetCategoryResponse.SingleValuedFilterAttribute specification: category.getSingleValuedFilterAttributes()) {
                ModelDisplayItem specificationItem = new ModelDisplayItem();
                specificationItem.setTitle(specification.getDisplayName());
                specificationItem.setDescription(specification.getFilterValue());
                specificationItem.setType(7);
                displayItems.add(specificationItem);
            }
        }

        // Adds a type 10 title row, followed by a single type 8 row that carries the whole
        // carousel list.
        if (category.getRecommendedModels() != null && category.getRecommendedModels().size() > 0) {
            ModelDisplayItem recommendationTitle = new ModelDisplayItem();
            recommendationTitle.setType(10);
            displayItems.add(recommendationTitle);

            ModelDisplayItem recommendationItem = new ModelDisplayItem();
            recommendationItem.setType(8);
            List<Recommendation> recommendations = new ArrayList<>();
            // The counter numbers recommendations from 1 in list order and is stored as
            // identifier1, so the third entry gets "3".
            int counter = 1;
            for (GetCategoryResponse.Recommendation recommendation: category.getRecommendedModels()) {
                Recommendation recommendationView = new Recommendation();
                if (recommendation.getLabel() != null) {
                    // strip HTML tags from the label
                    recommendationView.setName(recommendation.getLabel().replaceAll("\\<[^>]*>",""));
                }
                if (recommendation.getImageUrl() != null) {
                    // request the larger image variant
                    recommendationView.setImageUrl(recommendation.getImageUrl().replace("78px", "800px"));
                }
                recommendationView.setId(recommendation.getValue());
                recommendationView.setType(0);
                // The reco ID must contain "@". For "a@b", identifier2 is "b" and identifier3 is
                // "a"; with no "@", index 1 throws.
                if (category.getRecoID() != null) {
                    // the reco id holds two parts separated by "@"
                    recommendationView.setIdentifier1(String.valueOf(counter)).setIdentifier2(category.getRecoID().split("@")[1]).setIdentifier3(category.getRecoID().split("@")[0]);

                }
                recommendations.add(recommendationView);
                counter++;
            }
            recommendationItem.setRecommendations(recommendations);
            displayItems.add(recommendationItem);
        }

        // Has the same shape as the block above, but for often-bought-with models. It uses a type
        // 11 title and its own reco ID for the identifiers.
        if (category.getRecommendedModelsOftenBoughtWith() != null && category.getRecommendedModelsOftenBoughtWith().size() > 0) {
            ModelDisplayItem recommendationTitle = new ModelDisplayItem();
            recommendationTitle.setType(11);
            displayItems.add(recommendationTitle);

            ModelDisplayItem recommendationItem = new ModelDisplayItem();
            recommendationItem.setType(8);
            List<Recommendation> recommendations = new ArrayList<>();
            int counter = 1;
            for (GetCategoryResponse.Recommendation recommendation: category.getRecommendedModelsOftenBoughtWith()) {
                Recommendation recommendationView = new Recommendation();
                if (recommendation.getLabel() != null) {
                    recommendationView.setName(recommendation.getLabel().replaceAll("\\<[^>]*>",""));
                }
                if (recommendation.getImageUrl() != null) {
                    recommendationView.setImageUrl(recommendation.getImageUrl().replace("78px", "800px"));
                }
                recommendationView.setId(recommendation.getValue());
                recommendationView.setType(0);
                if (category.getRecoIDOftenBoughtWith() != null) {
                    recommendationView.setIdentifier1(String.valueOf(counter)).setIdentifier2(category.getRecoIDOftenBoughtWith().split("@")[1]).setIdentifier3(category.getRecoIDOftenBoughtWith().split("@")[0]);
                }
                recommendations.add(recommendationView);
                counter++;
            }
            recommendationItem.setRecommendations(recommendations);
            displayItems.add(recommendationItem);
        }

        if (category.getThemeWorlds() != null && category.getThemeWorlds().size() > 0) {
            // nextInt(size) yields 0 to size-1, so with three theme worlds the index is 0, 1 or 2.
            // The chosen world supplies both the type 12 title and the models below it.
            int randomTheme = random.nextInt(category.getThemeWorlds().size());
            ModelDisplayItem themeRecommendationTitle = new ModelDisplayItem();
            themeRecommendationTitle.setType(12);
            themeRecommendationTitle.setTitle(category.getThemeWorlds().get(randomTheme).getDisplayName());
            displayItems.add(themeRecommendationTitle);

            ModelDisplayItem themeRecommendationItem = new ModelDisplayItem();
            themeRecommendationItem.setType(8);
            List<Recommendation> recommendations = new ArrayList<>();
            // Theme recommendations get a name, image and ID like the others but no identifiers,
            // so no position counter is kept.
            for (GetCategoryResponse.Recommendation recommendation: category.getThemeWorlds().get(randomTheme).getModels()) {
                Recommendation recommendationView = new Recommendation();
                if (recommendation.getLabel() != null) {
                    recommendationView.setName(recommendation.getLabel().replaceAll("\\<[^>]*>",""));
                }
                if (recommendation.getImageUrl() != null) {
                    recommendationView.setImageUrl(recommendation.getImageUrl().replace("78px", "800px"));
                }
                recommendationView.setId(recommendation.getValue());
                recommendationView.setType(0);
                recommendations.add(recommendationView);
            }
            themeRecommendationItem.setRecommendations(recommendations);
            displayItems.add(themeRecommendationItem);
        }

        // Only contact points not flagged as hidden in product detail are kept. If every one is
        // hidden, no type 9 row is added.
        if (config.getContactPoints() != null && config.getContactPoints().size() > 0) {
            List<ProductDetailDisplayItem.ContactPoint> contactPointDisplays = new ArrayList<>();
            for (ConfigResponse.ContactPoint contactPoint: config.getContactPoints()) {
                if (!contactPoint.isHideInProductDetail()) {
                    // Each kept contact point carries its icon name as the image, together with
                    // its link.
                    contactPointDisplays.add(new ProductDetailDisplayItem.ContactPoint().setImage(contactPoint.getBudiconName()).setLink(contactPoint.getLink()));
                }
            }
            if (contactPointDisplays.size() > 0) {
                ModelDisplayItem contactPointsItem = new ModelDisplayItem();
                contactPointsItem.setTitle(LocalizedStrings.translate("productdetail_service_question"));
                contactPointsItem.setType(9);
                contactPointsItem.setContactPointList(contactPointDisplays);
                displayItems.add(contactPointsItem);
            }
        }

        return displayItems;
    }

    /**
     * The first argument must be a GetCategoryResponse and the second a CompanyConfig, or the
     * casts throw.
     */
    @Override
    public Object apply(Object category, Object config) {
        return buildDisplayItems((GetCategoryResponse) category, (ConfigResponse.CompanyConfig) config);
    }
}
