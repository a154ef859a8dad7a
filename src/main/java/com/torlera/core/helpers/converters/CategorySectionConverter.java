/*
 * Builds the sections shown for a category. The first section may carry a finder header and holds
 * one display item per category result; an optional recommendations section follows it. The finder
 * header depends on whether the company config has applications and on the selected category id.
 * Category items take their icons from a config flag or from rewritten image urls. Recommendation
 * items carry identifiers derived from the response's reco id and their 1-based position. The
 * first section is always added, so callers get at least one element.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetCategoryResponse;
import com.torlera.core.models.views.CategorySectionDisplayItem;

import app.support.LocalizedStrings;
import io.reactivex.functions.Function4;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CategorySectionConverter implements Function4<GetCategoryResponse, ConfigResponse.CompanyConfig, String, String, List<CategorySectionDisplayItem>> {

    @Override
    public List<CategorySectionDisplayItem> apply(GetCategoryResponse response, ConfigResponse.CompanyConfig config, String selectedCId, String colorCodeHex) {
        List<CategorySectionDisplayItem> categorySectionDisplayItems = new ArrayList<>();
        // The finder section starts as a plain item with no type or title. It stays that way when
        // the config has no applications, or when a long selected id matches none of the finder id
        // lists, and it still receives the category items below.
        CategorySectionDisplayItem categorySectionDisplayItemFinder = new CategorySectionDisplayItem();
        if (config.getApplications().isEmpty() == false) {
            //category ids longer than four characters get the header of the finder listing them, shorter ones the general finder header
            if (selectedCId.length() > 4) {
                // The four lists are checked in turn, and each break only leaves its own loop. So
                // if the id appears in several lists, the last matching one wins, in the order
                // dowel, wiper, ear, glue.
                for (String s: config.getInAppItemDowel().getCategoryIDs()) {
                    if (s.equals(selectedCId)) {
                        //display header
                        categorySectionDisplayItemFinder = new CategorySectionDisplayItem()
                                .setType(CategorySectionDisplayItem.TYPE.FINDERHEADER)
                                .setFindertype(CategorySectionDisplayItem.FINDERTYPE.DOWEL)
                                .setTitle(LocalizedStrings.translate("applications_zentera_title"))
                                .setDescription(LocalizedStrings.translate("applications_finder_dowel_message"))
                                .setButtonTitle(LocalizedStrings.translate("applications_finder_header_button_title"));
                        break;
                    }
                }
                for (String s: config.getInAppItemWiper().getCategoryIDs()) {
                    if (s.equals(selectedCId)) {
                        //display header
                        categorySectionDisplayItemFinder = new CategorySectionDisplayItem()
                                .setType(CategorySectionDisplayItem.TYPE.FINDERHEADER)
                                .setFindertype(CategorySectionDisplayItem.FINDERTYPE.WIPER)
                                .setTitle(LocalizedStrings.translate("applications_wiperfinder_title"))
                                .setDescription(LocalizedStrings.translate("applications_finder_wiper_message"))
                                .setButtonTitle(LocalizedStrings.translate("applications_finder_header_button_title"));
                        break;
                    }
                }
                for (String s: config.getInAppitemTelvanor().getCategoryIDs()) {
                    if (s.equals(selectedCId)) {
                        //display header
                        categorySectionDisplayItemFinder = new CategorySectionDisplayItem()
                                .setType(CategorySectionDisplayItem.TYPE.FINDERHEADER)
                                .setFindertype(CategorySectionDisplayItem.FINDERTYPE.EAR)
                                .setTitle(LocalizedStrings.translate("applications_telvanor_title"))
                                .setDescription(LocalizedStrings.translate("applications_finder_ear_message"))
                                .setButtonTitle(LocalizedStrings.translate("applications_finder_header_button_title"));
                        break;
                    }
                }
                for (String s: config.getInAppItemGlue().getCategoryIDs()) {
                    if (s.equals(selectedCId)) {
                        //display header
                        categorySectionDisplayItemFinder = new CategorySectionDisplayItem()
                                .setType(CategorySectionDisplayItem.TYPE.FINDERHEADER)
                                .setFindertype(CategorySectionDisplayItem.FINDERTYPE.GLUE)
                                .setTitle(LocalizedStrings.translate("applications_garneto_title"))
                                .setDescription(LocalizedStrings.translate("applications_finder_glue_message"))
                                .setButtonTitle(LocalizedStrings.translate("applications_finder_header_button_title"));
                        break;
                    }
                }


            } else {
                // Ids of up to four characters always get the general finder header covering all
                // finder types.
                categorySectionDisplayItemFinder = new CategorySectionDisplayItem()
                        .setType(CategorySectionDisplayItem.TYPE.FINDERHEADER)
                        .setFindertype(CategorySectionDisplayItem.FINDERTYPE.ALL)
                        .setTitle(LocalizedStrings.translate("applications_finder_header_title"))
                        .setDescription(LocalizedStrings.translate("applications_finder_header_message"))
                        .setButtonTitle(LocalizedStrings.translate("applications_finder_all_header_button_title"));
            }
        }
        List<CategorySectionDisplayItem.CategoryDisplayItem> categoryDisplayItems = new ArrayList<>();
        // Category results keep their response order.
        for (GetCategoryResponse.CategoryResult result : response.getCategoryResult()) {
            CategorySectionDisplayItem.CategoryDisplayItem item = new CategorySectionDisplayItem.CategoryDisplayItem();
            item.setTitle(result.getLabel());

            // With the config flag set and a six-character value, the image url becomes "cyid"
            // plus the last two characters, tinted with the passed color; for example, value
            // "123456" gives "cyid56". Otherwise a present image url has "123px" swapped for
            // "800px".
            if (config.isShowBudicons() && result.getValue().length() == 6) {
                item.setImageUrl("cyid" + result.getValue().substring(4));
                item.setIconColor(colorCodeHex);
            } else if (result.getImageUrl() != null){
                item.setImageUrl(result.getImageUrl().replace("123px", "800px"));
            }

            item.setCategoryId(result.getValue());

            // Result types map to category types as CATEGORY 1, MODEL 2 and anything else 3;
            // recommendation items below use 4.
            switch (result.getResultType()) {
                case "CATEGORY":
                    item.setCategoryType(1);
                    break;
                case "MODEL":
                    item.setCategoryType(2);
                    break;
                default:
                    item.setCategoryType(3);
            }

            // The translated pattern is filled with the product count as its first argument.
            item.setNumberOfProducts(MessageFormat.format(LocalizedStrings.translate("category_versions"), result.getNumberOfProducts()));

            categoryDisplayItems.add(item);
        }

        // The category items are attached to the finder section even when it carries no header.
        categorySectionDisplayItemFinder.setCategoryModelDisplayItems(categoryDisplayItems);

        categorySectionDisplayItems.add(categorySectionDisplayItemFinder);

        // The recommendations section is added only for a model list that is neither null nor
        // empty, and it gets the HEADER type with a translated title.
        if (response.getRecommendedModels() != null && !response.getRecommendedModels().isEmpty()) {

            CategorySectionDisplayItem categorySectionDisplayItemReco = new CategorySectionDisplayItem();
            categorySectionDisplayItemReco.setTitle(LocalizedStrings.translate("category_recommendations"));
            categorySectionDisplayItemReco.setType(CategorySectionDisplayItem.TYPE.HEADER);

            List<CategorySectionDisplayItem.CategoryDisplayItem> itemsList = new ArrayList<>();
            // Counter for identifier2, so the first recommendation gets "1", the second "2", and
            // so on.
            int i=1;
            for(GetCategoryResponse.Recommendation rec: response.getRecommendedModels()) {
                CategorySectionDisplayItem.CategoryDisplayItem item = new CategorySectionDisplayItem.CategoryDisplayItem();
                // A non-null reco id must contain "@": the part after it becomes identifier3 and the
                // part before it identifier4, e.g. "a@b" gives "b" and "a"; a null reco id leaves both
                // null. Without "@", index [1] throws. Image urls swap 78px for 800px, and a null url
                // stays null.
                item
                        .setTitle(rec.getLabel())
                        .setImageUrl(rec.getImageUrl() != null ? rec.getImageUrl().replace("78px", "800px"): null)
                        .setCategoryType(4)
                        .setIdentifier1(rec.getValue())
                        .setIdentifier2(String.valueOf(i))
                        .setIdentifier3(response.getRecoID() != null ? response.getRecoID().split("@")[1] : null)
                        .setIdentifier4(response.getRecoID() != null ? response.getRecoID().split("@")[0] : null);

                itemsList.add(item);
                i++;
            }
            categorySectionDisplayItemReco.setCategoryModelDisplayItems(itemsList);

            categorySectionDisplayItems.add(categorySectionDisplayItemReco);
        }

        return categorySectionDisplayItems;
    }
}
