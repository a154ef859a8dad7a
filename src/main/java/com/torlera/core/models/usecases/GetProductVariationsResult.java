/*
 * Bundles three lists: model filter items, plus two model product item lists named available and
 * filtered. All three are supplied through the constructor, and the void setters can replace any
 * of them later, but they cannot be chained. equals and hashCode compare the list contents, not
 * the list identities.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.views.ModelFilterItem;
import com.torlera.core.models.views.ModelProductItem;

import java.util.List;

public class GetProductVariationsResult {

    private List<ModelFilterItem> modelFilterItems;
    private List<ModelProductItem> availableModelProductItems;
    private List<ModelProductItem> filteredModelProductItems;

    /**
     * Keeps the three references exactly as given, with no null check or copy. A caller who later
     * edits one of the lists changes this result as well.
     */
    public GetProductVariationsResult(List<ModelFilterItem> modelFilterItems, List<ModelProductItem> availableModelProductItems, List<ModelProductItem> filteredModelProductItems) {
        this.modelFilterItems = modelFilterItems;
        this.availableModelProductItems = availableModelProductItems;
        this.filteredModelProductItems = filteredModelProductItems;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetProductVariationsResult that = (GetProductVariationsResult) o;

        // Null-safe check: if this field is null, the other must be null too. Otherwise
        // List.equals compares the elements in order.
        if (modelFilterItems != null ? !modelFilterItems.equals(that.modelFilterItems) : that.modelFilterItems != null)
            return false;
        if (availableModelProductItems != null ? !availableModelProductItems.equals(that.availableModelProductItems) : that.availableModelProductItems != null)
            return false;
        return filteredModelProductItems != null ? filteredModelProductItems.equals(that.filteredModelProductItems) : that.filteredModelProductItems == null;
    }

    public List<ModelProductItem> getAvailableModelProductItems() {
        return availableModelProductItems;
    }

    public List<ModelProductItem> getFilteredModelProductItems() {
        return filteredModelProductItems;
    }

    public List<ModelFilterItem> getModelFilterItems() {
        return modelFilterItems;
    }

    @Override
    public int hashCode() {
        // If the three lists hash to a, b and c, the result is 961a + 31b + c, with int overflow
        // wrapping. A null list counts as 0, so all three null gives 0.
        int result = modelFilterItems != null ? modelFilterItems.hashCode() : 0;
        result = 31 * result + (availableModelProductItems != null ? availableModelProductItems.hashCode() : 0);
        result = 31 * result + (filteredModelProductItems != null ? filteredModelProductItems.hashCode() : 0);
        return result;
    }

    /**
     * Returns void, so unlike the builder-style setters elsewhere in this package it cannot be
     * chained.
     */
    public void setAvailableModelProductItems(List<ModelProductItem> availableModelProductItems) {
        this.availableModelProductItems = availableModelProductItems;
    }

    public void setFilteredModelProductItems(List<ModelProductItem> filteredModelProductItems) {
        this.filteredModelProductItems = filteredModelProductItems;
    }

    public void setModelFilterItems(List<ModelFilterItem> modelFilterItems) {
        this.modelFilterItems = modelFilterItems;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, and a null list prints as null without
        // quotes.
        return "GetProductVariationsResult{" +
               "modelFilterItems=" + modelFilterItems +
               ", availableModelProductItems=" + availableModelProductItems +
               ", filteredModelProductItems=" + filteredModelProductItems +
               '}';
    }
}
