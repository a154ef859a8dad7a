/*
 * Maps selectable cost units to display items. Each title is the key plus the short description
 * when one is present, and each item is tagged with the cost center list input type.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetCostUnitsResponse;
import com.torlera.core.models.usecases.GetCostUnitSelectionResult;
import com.torlera.core.models.views.DisplayItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CostUnitDisplayItemConverter implements Function<List<GetCostUnitsResponse.SelectableCostUnit>, List<DisplayItem>> {

    @Override
    public List<DisplayItem> apply(List<GetCostUnitsResponse.SelectableCostUnit> costUnits) {
        List<DisplayItem> displayItems = new ArrayList<>();
        for (GetCostUnitsResponse.SelectableCostUnit costUnit: costUnits) {
            String displayName = costUnit.getKey();
            // A null or empty description leaves just the key; for example, key "4711" with
            // description "Sales" gives "4711 - Sales".
            if (costUnit.getShortDescription() != null && costUnit.getShortDescription().length() > 0) {
                displayName += " - " + costUnit.getShortDescription();
            }
            displayItems.add(
                    new DisplayItem()
                            .setTitle(displayName)
                            .setIdentifier1(costUnit.getKey())
                            .setIdentifier2(GetCostUnitSelectionResult.InputType.COST_CENTER_LIST.name()));
        }
        return displayItems;
    }
}
