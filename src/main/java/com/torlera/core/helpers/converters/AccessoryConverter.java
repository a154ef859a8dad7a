/*
 * Groups product links into accessory sections for display. apply only delegates to convert.
 * convert sorts each link by its numeric type into one of three recommendation lists. For each
 * list that is not empty it then emits a header item with a translated title, followed by one list
 * item holding the recommendations. Sections always come in the same order (required accessories,
 * optional accessories, additive articles), whatever order the links arrive in. The private
 * helpers only build the item objects.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.helpers.ProductLink;
import com.torlera.core.models.views.AccessoryDisplayItem;
import com.torlera.core.models.views.Recommendation;

import app.support.LocalizedStrings;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AccessoryConverter implements Function<List<ProductLink>, List<AccessoryDisplayItem>> {

    @Override
    public List<AccessoryDisplayItem> apply(List<ProductLink> productLinks) {
        // Lets the converter be used directly as an RxJava mapping function.
        return convert(productLinks);
    }

    public List<AccessoryDisplayItem> convert(List<ProductLink> productLinks) {

        List<AccessoryDisplayItem> accessoryDisplayItems = new ArrayList<>();

        List<Recommendation> requiredAccessories = new ArrayList<>();
        List<Recommendation> optionalAccessories = new ArrayList<>();
        List<Recommendation> requiredAdditiveArticles = new ArrayList<>();

        // A null input gives an empty result list rather than a failure.
        if (productLinks != null) {
            for (ProductLink productLink : productLinks) {
                // Link type 2 becomes recommendation type 2 and type 3 stays 3, while type 6 is
                // stored as recommendation type 5. Links of any other type are dropped.
                if (productLink.getType() == 2) {
                    requiredAccessories.add(createRecommendation(productLink, 2));
                }
                else if (productLink.getType() == 3) {
                    optionalAccessories.add(createRecommendation(productLink, 3));
                }
                else if (productLink.getType() == 6) {
                    requiredAdditiveArticles.add(createRecommendation(productLink, 5));
                }
            }
        }

        // An empty section gets no header. For example, links of types 2 and 6 only give four
        // items: required header, required list, additive header, additive list.
        if (!requiredAccessories.isEmpty()) {
            accessoryDisplayItems.add(createHeaderItem(LocalizedStrings.translate("productdetail_reqaccessories_heading_lowercase")));
            accessoryDisplayItems.add(createListItem(requiredAccessories));
        }
        if (!optionalAccessories.isEmpty()) {
            accessoryDisplayItems.add(createHeaderItem(LocalizedStrings.translate("productdetail_optaccessories_heading_lowercase")));
            accessoryDisplayItems.add(createListItem(optionalAccessories));
        }
        if (!requiredAdditiveArticles.isEmpty()) {
            accessoryDisplayItems.add(createHeaderItem(LocalizedStrings.translate("productdetail_additive_articles_heading")));
            accessoryDisplayItems.add(createListItem(requiredAdditiveArticles));
        }

        return accessoryDisplayItems;
    }

    private AccessoryDisplayItem createHeaderItem(String title) {
        AccessoryDisplayItem accessoryItem = new AccessoryDisplayItem();
        accessoryItem.setName(title);
        accessoryItem.setType(0); //item representing the header of a section with this title
        return accessoryItem;
    }

    private AccessoryDisplayItem createListItem(List<Recommendation> recommendations) {
        AccessoryDisplayItem accessoryItem = new AccessoryDisplayItem();
        accessoryItem.setRecommendations(recommendations);
        accessoryItem.setType(1); //item representing a list of recommendations
        return accessoryItem;
    }

    private Recommendation createRecommendation(ProductLink p, int type) {
        Recommendation recommendation = new Recommendation();
        recommendation.setName(p.getName());
        recommendation.setImageUrl(p.getImageUrl());
        // The recommendation id is taken from the link's product value.
        recommendation.setId(p.getProduct());
        recommendation.setType(type);
        recommendation.setDesignation(p.getDesignation());
        return recommendation;
    }
}
