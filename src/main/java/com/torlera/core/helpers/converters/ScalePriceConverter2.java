/*
 * Maps each scale-price info to a display item carrying its discount text and price text, in input
 * order. An empty input list gives an empty result, and no other display fields are set.
 */
package com.torlera.core.helpers.converters;

import io.reactivex.functions.Function;
import com.torlera.core.models.services.helpers.ScalePriceInfo;
import com.torlera.core.models.views.ScalePriceDisplayItem;

import java.util.ArrayList;
import java.util.List;

public class ScalePriceConverter2 implements Function<List<ScalePriceInfo>, List<ScalePriceDisplayItem>> {

    @Override
    public List<ScalePriceDisplayItem> apply(List<ScalePriceInfo> scalePriceInfos) {
        List<ScalePriceDisplayItem> scalePrices = new ArrayList<>();
        // The texts are copied as received, with no formatting here.
        for (ScalePriceInfo scalePriceInfo : scalePriceInfos) {
            ScalePriceDisplayItem scalePrice = new ScalePriceDisplayItem();
            scalePrice.setDiscountText(scalePriceInfo.getDiscountText());
            scalePrice.setPriceText(scalePriceInfo.getPriceText());
            scalePrices.add(scalePrice);
        }
        return scalePrices;
    }

}
