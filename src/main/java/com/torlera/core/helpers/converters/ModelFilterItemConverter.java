/*
 * Builds filter items from a response's display sequence, keeping that order, and copies each
 * user-selected value onto the item whose filter name matches. BiFunction lets it combine the
 * response with the current selection map.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetModelFilterAttributesResponse;
import com.torlera.core.models.views.ModelFilterItem;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ViewModelConverter for {@link ModelFilterItem} to be displayed in models filter.
 */
public class ModelFilterItemConverter implements BiFunction<GetModelFilterAttributesResponse,Map<String,String>,List<ModelFilterItem>> {
    @Override
    public List<ModelFilterItem> apply(GetModelFilterAttributesResponse response, Map<String, String> selectedValues) {
        return toFilterItems(response, selectedValues);
    }

    public List<ModelFilterItem> toFilterItems(GetModelFilterAttributesResponse response, Map<String, String> selectedValues) {
        List<ModelFilterItem> modelFilterItemList = new ArrayList<>();
        // A null display sequence yields an empty list, which still goes through
        // applySelectedValues.
        if (response.getFilterDisplaySequence() != null) {
            for (GetModelFilterAttributesResponse.FilterDisplaySequence displaySequence : response.getFilterDisplaySequence()) {
                ModelFilterItem item = new ModelFilterItem();
                item.setDisplayName(displaySequence.getDisplayName());
                item.setFilterName(displaySequence.getFilterName());
                modelFilterItemList.add(item);
            }
        }

        return applySelectedValues(modelFilterItemList, selectedValues);
    }

    /**
     * Each entry sets its value on the first item with an equal filter name; the break means that,
     * with duplicate filter names, only the first item gets the value. Entries matching no item
     * are ignored. Keys must be non-null, because equals is called on them. The cost is entries
     * times items.
     */
    List<ModelFilterItem> applySelectedValues(List<ModelFilterItem> modelFilterItemList,
            Map<String, String> selectedValues) {
        if (selectedValues != null && !selectedValues.isEmpty()) {
            for (Map.Entry<String, String> entry : selectedValues.entrySet()) {
                for (ModelFilterItem filterItem : modelFilterItemList) {
                    if (entry.getKey().equals(filterItem.getFilterName())) {
                        filterItem.setSelectedValue(entry.getValue());
                        break;
                    }
                }
            }
        }

        return modelFilterItemList;
    }
}
