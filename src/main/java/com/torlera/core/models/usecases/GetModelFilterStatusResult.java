/*
 * Holds an action kind from a three-value enum, a string value, a variation count, a current
 * filter map and a list of filter group display items. Three constructors chain into one another,
 * each adding one field on top of the previous, so every constructor takes the action kind and
 * value while the map and count may stay null and 0. The display items list has no constructor
 * argument and enters only through its setter. Every field has a chaining setter, and equals,
 * hashCode and toString read all five.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.views.BetterProductDetailDisplayItem;

import java.util.List;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "unused"})
public class GetModelFilterStatusResult {

    // Besides these three constants the field may also be null, since no constructor or setter
    // rejects it.
    public enum PerformActionType {
        NONE,

        SWITCH_CATEGORY,

        SWITCH_PRODUCT
    }

    // Stays 0 unless the four-argument constructor or setVariationsCount sets it, so 0 cannot tell
    // an unset count from a real zero.
    private int variationsCount;

    private String value;

    private PerformActionType performActionType;

    private List<BetterProductDetailDisplayItem.FilterGroupDisplayItem> filterGroupDisplayItems;

    private Map<String, String> currentFilterMap;

    public GetModelFilterStatusResult(PerformActionType performActionType, String value) {
        this.performActionType = performActionType;
        this.value = value;
    }

    // Delegates to the two-argument constructor first, so action kind and value are set before the
    // map.
    public GetModelFilterStatusResult(PerformActionType performActionType, String value, Map<String, String> currentFilterMap) {
        this(performActionType, value);
        this.currentFilterMap = currentFilterMap;
    }

    // Builds on the three-argument form; e.g. new
    // GetModelFilterStatusResult(PerformActionType.NONE, null, map, 4) leaves only
    // filterGroupDisplayItems null.
    public GetModelFilterStatusResult(PerformActionType performActionType, String value, Map<String, String> currentFilterMap,
                                      int variationsCount) {
        this(performActionType, value, currentFilterMap);
        this.variationsCount = variationsCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        GetModelFilterStatusResult that = (GetModelFilterStatusResult) obj;

        if (variationsCount != that.variationsCount) {
            return false;
        }
        if (value != null ? !value.equals(that.value) : that.value != null) {
            return false;
        }
        if (performActionType != that.performActionType) {
            return false;
        }
        // List.equals matches elements in order, so the same groups in a different order make two
        // results unequal.
        if (filterGroupDisplayItems != null ? !filterGroupDisplayItems.equals(that.filterGroupDisplayItems) : that.filterGroupDisplayItems != null) {
            return false;
        }
        return currentFilterMap != null ? currentFilterMap.equals(that.currentFilterMap) : that.currentFilterMap == null;
    }

    public Map<String, String> getCurrentFilterMap() {
        return currentFilterMap;
    }

    public List<BetterProductDetailDisplayItem.FilterGroupDisplayItem> getFilterGroupDisplayItems() {
        return filterGroupDisplayItems;
    }

    public PerformActionType getPerformActionType() {
        return performActionType;
    }

    public String getValue() {
        return value;
    }

    public int getVariationsCount() {
        return variationsCount;
    }

    @Override
    public int hashCode() {
        // Starts from variationsCount itself. Example: count 4 and all other fields null gives 4,
        // 124, 3844, 119164, 3694084, as each step multiplies by 31 and adds 0.
        int result = variationsCount;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (performActionType != null ? performActionType.hashCode() : 0);
        result = 31 * result + (filterGroupDisplayItems != null ? filterGroupDisplayItems.hashCode() : 0);
        result = 31 * result + (currentFilterMap != null ? currentFilterMap.hashCode() : 0);
        return result;
    }

    public GetModelFilterStatusResult setCurrentFilterMap(Map<String, String> currentFilterMap) {
        this.currentFilterMap = currentFilterMap;
        return this;
    }

    public GetModelFilterStatusResult setFilterGroupDisplayItems(List<BetterProductDetailDisplayItem.FilterGroupDisplayItem> filterGroupDisplayItems) {
        this.filterGroupDisplayItems = filterGroupDisplayItems;
        return this;
    }

    // Replaces the constructor's choice; since the object is mutable, a result already handed to a
    // caller can change its action kind.
    public GetModelFilterStatusResult setPerformActionType(PerformActionType performActionType) {
        this.performActionType = performActionType;
        return this;
    }

    public GetModelFilterStatusResult setValue(String value) {
        this.value = value;
        return this;
    }

    public GetModelFilterStatusResult setVariationsCount(int variationsCount) {
        this.variationsCount = variationsCount;
        return this;
    }

    @Override
    public String toString() {
        return "GetModelFilterStatusResult{" +
                "variationsCount=" + variationsCount +
                ", value='" + value + '\'' +
                ", performActionType=" + performActionType +
                ", filterGroupDisplayItems=" + filterGroupDisplayItems +
                ", currentFilterMap=" + currentFilterMap +
                '}';
    }
}
