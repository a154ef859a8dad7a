/*
 * Converts a list of packaging units into display items, one per unit and in the same order; an
 * empty input gives an empty list. Article number, EAN, packaging unit and quantity unit are
 * copied directly, and QuantityFormatter builds a short and a long text for the amount.
 */
package com.torlera.core.helpers.converters;

import app.support.QuantityFormatter;
import com.torlera.core.models.services.GetPackagingUnitsResponse;
import com.torlera.core.models.views.PackagingSizeDisplayItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PackagingSizeConverter2 implements Function {

    public List<PackagingSizeDisplayItem> from(List<GetPackagingUnitsResponse.PackagingUnit> input) {

        List<PackagingSizeDisplayItem> result = new ArrayList<>();

        for (GetPackagingUnitsResponse.PackagingUnit packagingUnit : input) {
            PackagingSizeDisplayItem packagingSizeDisplayItem = new PackagingSizeDisplayItem();
            packagingSizeDisplayItem.setArticleNumber(packagingUnit.getSku());
            packagingSizeDisplayItem.setEan(packagingUnit.getEan());
            packagingSizeDisplayItem.setPu(packagingUnit.getPu());
            packagingSizeDisplayItem.setQuantityUnit(packagingUnit.getQuantityUnit());

            // The same packaging unit and quantity unit are formatted twice; the last argument
            // chooses the long form (true) or the short form (false).
            String amountShortType = QuantityFormatter.format(packagingUnit.getPu(), packagingUnit.getQuantityUnit(), false);
            String amountLongType = QuantityFormatter.format(packagingUnit.getPu(), packagingUnit.getQuantityUnit(), true);

            packagingSizeDisplayItem.setAmountLongType(amountLongType);
            packagingSizeDisplayItem.setAmountShortType(amountShortType);
            result.add(packagingSizeDisplayItem);
        }

        return result;
    }

    @Override
    public Object apply(Object o) {
        return from((List<GetPackagingUnitsResponse.PackagingUnit>) o);
    }
}
