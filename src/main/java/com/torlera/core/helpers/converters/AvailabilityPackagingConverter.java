/*
 * Turns an availability response into packaging-unit rows sorted by pack size, as an RxJava
 * BiFunction. apply casts its two arguments and hands them to toPackagingUnits. The Boolean
 * argument decides whether entries with status NOT_ORDERABLE are kept and flagged disabled, or
 * dropped.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.presenters.PackagingUnit;
import com.torlera.core.models.services.GetAvailabilityResponse;

import io.reactivex.functions.BiFunction;

import java.util.Comparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AvailabilityPackagingConverter implements BiFunction {

    public List toPackagingUnits(GetAvailabilityResponse response, Boolean showDisabled) {

        List list = new ArrayList<PackagingUnit>();

        for (GetAvailabilityResponse.Availability av : response.getAvailabilities()) {

            PackagingUnit packagingUnit = new PackagingUnit().
                    setPackagingSize(av.getPu()).
                    setEan(av.getEan()).
                    setNumber(av.getProduct()).
                    setStock(av.getAvailabilityStatus());

            // Unboxing the Boolean means a null flag throws a NullPointerException. When the flag
            // is true, every entry is kept and only NOT_ORDERABLE ones are disabled.
            if (showDisabled) {
                packagingUnit.setDisabled("NOT_ORDERABLE".equals(av.getAvailabilityStatus()));
                list.add(packagingUnit);
            } else if (!"NOT_ORDERABLE".equals(av.getAvailabilityStatus())) {
                list.add(packagingUnit);
            }
        }

        // sort by pu
        Collections.sort(list, Comparator.comparingInt(PackagingUnit::getPackagingSize));
        // Collections.sort is stable, so sizes 10, 1, 5 become 1, 5, 10, and units of equal size
        // keep their response order.
        return list;
    }

    @Override
    public Object apply(Object t, Object u) {
        return toPackagingUnits((GetAvailabilityResponse) t, (Boolean) u);
    }
}
