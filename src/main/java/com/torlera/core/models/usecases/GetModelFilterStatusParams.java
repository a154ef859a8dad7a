/*
 * Holds six values: two identifier strings, the name and value of a most recently selected filter,
 * a flag and a string-to-string map. Only the default constructor exists, so the strings and the
 * map start null and the flag starts false until a setter runs; each setter returns this so the
 * object can be built in one chain. equals, hashCode and toString cover all six fields, so two
 * instances built with the same values compare equal and hash alike.
 */
package com.torlera.core.models.usecases;

import java.util.Objects;

import java.util.Map;

@SuppressWarnings("unused")
public class GetModelFilterStatusParams {

    private String productNumber;

    private String categoryId;

    private String latestSelectedFilterName;

    private String latestSelectedFilterValue;

    /**
     * False unless setLatestFilterSelected(true) is called; hashCode folds it in as 1 or 0.
     */
    private boolean latestFilterSelected;

    /**
     * Stored by reference without a copy; any change to the caller's map after setToggleFilterMap
     * alters equals and hashCode results.
     */
    private Map<String, String> toggleFilterMap;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetModelFilterStatusParams that = (GetModelFilterStatusParams) obj;
        if (latestFilterSelected != that.latestFilterSelected) {
            return false;
        }
        // Objects.equals is true for two nulls and false when only one side is null, so an unset
        // field matches only another unset field.
        if (!Objects.equals(productNumber, that.productNumber)) {
            return false;
        }
        if (!Objects.equals(categoryId, that.categoryId)) {
            return false;
        }
        if (!Objects.equals(latestSelectedFilterName, that.latestSelectedFilterName)) {
            return false;
        }
        if (!Objects.equals(latestSelectedFilterValue, that.latestSelectedFilterValue)) {
            return false;
        }
        // Map.equals compares entries regardless of insertion order, so two maps holding the same
        // pairs are equal however they were filled.
        return Objects.equals(toggleFilterMap, that.toggleFilterMap);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getLatestSelectedFilterName() {
        return latestSelectedFilterName;
    }

    public String getLatestSelectedFilterValue() {
        return latestSelectedFilterValue;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public Map<String, String> getToggleFilterMap() {
        return toggleFilterMap;
    }

    @Override
    public int hashCode() {
        // Null counts as 0, as in equals. Example: with only latestFilterSelected true the steps
        // give 0, 0, 0, 0, then 31*0+1 = 1, then 31*1+0 = 31.
        int result = productNumber != null ? productNumber.hashCode() : 0;
        result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
        result = 31 * result + (latestSelectedFilterName != null ? latestSelectedFilterName.hashCode() : 0);
        result = 31 * result + (latestSelectedFilterValue != null ? latestSelectedFilterValue.hashCode() : 0);
        result = 31 * result + (latestFilterSelected ? 1 : 0);
        result = 31 * result + (toggleFilterMap != null ? toggleFilterMap.hashCode() : 0);
        return result;
    }

    public boolean isLatestFilterSelected() {
        return latestFilterSelected;
    }

    public GetModelFilterStatusParams setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public GetModelFilterStatusParams setLatestFilterSelected(boolean latestFilterSelected) {
        this.latestFilterSelected = latestFilterSelected;
        return this;
    }

    public GetModelFilterStatusParams setLatestSelectedFilterName(String latestSelectedFilterName) {
        this.latestSelectedFilterName = latestSelectedFilterName;
        return this;
    }

    public GetModelFilterStatusParams setLatestSelectedFilterValue(String latestSelectedFilterValue) {
        this.latestSelectedFilterValue = latestSelectedFilterValue;
        return this;
    }

    public GetModelFilterStatusParams setProductNumber(String productNumber) {
        this.productNumber = productNumber;
        return this;
    }

    public GetModelFilterStatusParams setToggleFilterMap(Map<String, String> toggleFilterMap) {
        this.toggleFilterMap = toggleFilterMap;
        return this;
    }

    @Override
    public String toString() {
        // The map prints through its own toString, so entry order follows the map implementation
        // in use.
        return "GetModelFilterStatusParams{" +
                "productNumber='" + productNumber + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", latestSelectedFilterName='" + latestSelectedFilterName + '\'' +
                ", latestSelectedFilterValue='" + latestSelectedFilterValue + '\'' +
                ", latestFilterSelected=" + latestFilterSelected +
                ", toggleFilterMap=" + toggleFilterMap +
                '}';
    }
}
