/*
 * Maps each packaging unit of the response to a presenter model, taking sku as number, pu as
 * packaging size, and the EAN. It then returns the models sorted by packaging size, smallest
 * first.
 */
package com.torlera.core.helpers.converters;

import io.reactivex.functions.Function;
import com.torlera.core.models.presenters.PackagingUnit;
import com.torlera.core.models.services.GetPackagingUnitsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PackagingUnitConverter implements Function<GetPackagingUnitsResponse, List<PackagingUnit>> {

    @Override
    public List<PackagingUnit> apply(GetPackagingUnitsResponse response) {
        List<PackagingUnit> packagingUnits = new ArrayList<>();
        for (GetPackagingUnitsResponse.PackagingUnit packagingUnit : response.getPackagingUnits()) {
            PackagingUnit packagingUnitModel = new PackagingUnit()
                    .setNumber(packagingUnit.getSku())
                    .setPackagingSize(packagingUnit.getPu())
                    .setEan(packagingUnit.getEan());
            packagingUnits.add(packagingUnitModel);
        }
        // Collections.sort is stable, so units of equal size keep their response order; for
        // example, sizes 50, 1, 10 come out as 1, 10, 50.
        Collections.sort(packagingUnits, (o1, o2) -> compareBySize(o1, o2));
        return packagingUnits;
    }

    private static int compareBySize(PackagingUnit o1, PackagingUnit o2) {
        return Integer.compare(o1.getPackagingSize(), o2.getPackagingSize());
    }
}
