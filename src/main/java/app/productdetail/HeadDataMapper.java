/*
 * Builds the title block at the top of the product detail from one of two sources. Built from
 * model data, it adds a localized count of available variations; built from product data, it adds
 * the designation instead. Both results share view type 1 and identifier "1", so the two cannot be
 * told apart by identifier.
 */
package app.productdetail;

import app.support.LocalizedStrings;

import com.torlera.core.models.services.GetEssentialModelDataResponse;
import com.torlera.core.models.services.GetEssentialProductDataResponse;
import com.torlera.core.models.views.BetterProductDetailDisplayItem;

import java.text.MessageFormat;

public class HeadDataMapper {
    public BetterProductDetailDisplayItem.HeadDataDisplayItem createHeadDataFromModel(
            GetEssentialModelDataResponse response,
            int variationsCount
    ) {
        BetterProductDetailDisplayItem.HeadDataDisplayItem item = new BetterProductDetailDisplayItem.HeadDataDisplayItem();

        item
                .setTitle(response.getName())
                .setUspText(response.getUspText())
                .setVariationsText(MessageFormat.format(LocalizedStrings.translate("available_variations_count"),
                        Integer.valueOf(variationsCount)))
                .setViewType(1)
                .setViewIdentifier(String.valueOf(1));

        return item;
    }

    public BetterProductDetailDisplayItem.HeadDataDisplayItem createHeadDataFromProduct(
            GetEssentialProductDataResponse response
    ) {
        BetterProductDetailDisplayItem.HeadDataDisplayItem item = new BetterProductDetailDisplayItem.HeadDataDisplayItem();

        item
                .setTitle(response.getName())
                .setUspText(response.getUspText())
                .setDesignation(response.getDesignation())
                .setViewType(1)
                .setViewIdentifier(String.valueOf(1));

        return item;
    }
}
