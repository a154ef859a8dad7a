/*
 * Request for a follow-up search, carrying a search term, a native search string, catalog ids, a
 * display sequence, selected filter values and a result offset. Each selected filter is a nested
 * FilterValue that pairs a filter name with its chosen values. Equality and hashing first defer to
 * the superclass, then walk every field, and the lists compare their elements, each FilterValue
 * included, through their equals.
 */
package com.torlera.core.models.services;

import java.util.Objects;

import java.util.List;

public class DoAfterSearchRequest extends IntershopServiceRequest {

    private String searchTerm;
    private String nativeSearch;
    /**
     * Setters keep the list reference they receive, so later changes to that list show through
     * this request and also change its hash.
     */
    private List<String> catalogIDs;
    private List<String> displaySequence;
    private List<FilterValue> selectedFilterValues;
    /**
     * Boxed so it can be null; null and 0 are unequal in equals, though both add 0 to the hash.
     */
    private Integer offset;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        DoAfterSearchRequest that = (DoAfterSearchRequest) o;
        if (!Objects.equals(searchTerm, that.searchTerm)) return false;
        if (!Objects.equals(nativeSearch, that.nativeSearch)) return false;
        // List equality depends on order, so catalog ids [a, b] and [b, a] make two requests
        // unequal.
        if (!Objects.equals(catalogIDs, that.catalogIDs)) return false;
        if (!Objects.equals(displaySequence, that.displaySequence))
            return false;
        // Compares FilterValue elements pairwise and in order, using FilterValue.equals.
        if (!Objects.equals(selectedFilterValues, that.selectedFilterValues))
            return false;
        return Objects.equals(offset, that.offset);
    }

    public List<String> getCatalogIDs() {
        return catalogIDs;
    }

    public List<String> getDisplaySequence() {
        return displaySequence;
    }

    public String getNativeSearch() {
        return nativeSearch;
    }

    public Integer getOffset() {
        return offset;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public List<FilterValue> getSelectedFilterValues() {
        return selectedFilterValues;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (searchTerm != null ? searchTerm.hashCode() : 0);
        result = 31 * result + (nativeSearch != null ? nativeSearch.hashCode() : 0);
        result = 31 * result + (catalogIDs != null ? catalogIDs.hashCode() : 0);
        result = 31 * result + (displaySequence != null ? displaySequence.hashCode() : 0);
        result = 31 * result + (selectedFilterValues != null ? selectedFilterValues.hashCode() : 0);
        // Example: an offset of 20 adds 20, while a null offset adds 0, the same as an offset of
        // 0.
        result = 31 * result + (offset != null ? offset.hashCode() : 0);
        return result;
    }

    public void setCatalogIDs(List<String> catalogIDs) {
        this.catalogIDs = catalogIDs;
    }

    public void setDisplaySequence(List<String> displaySequence) {
        this.displaySequence = displaySequence;
    }

    public void setNativeSearch(String nativeSearch) {
        this.nativeSearch = nativeSearch;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setSelectedFilterValues(List<FilterValue> selectedFilterValues) {
        this.selectedFilterValues = selectedFilterValues;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, so each FilterValue appears in its own format
        // inside selectedFilterValues.
        return "DoAfterSearchRequest{" +
            "searchTerm='" + searchTerm + '\'' +
            ", nativeSearch='" + nativeSearch + '\'' +
            ", catalogIDs=" + catalogIDs +
            ", displaySequence=" + displaySequence +
            ", selectedFilterValues=" + selectedFilterValues +
            ", offset=" + offset +
            '}';
    }

    /**
     * One selected filter, made of its name and the values chosen for it; requests holding lists
     * of these compare them element by element through this equals.
     */
    public static class FilterValue {

        private String filterName;
        private List<String> selectedValues;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Uses instanceof rather than an exact class match, so an instance of a subclass can
            // compare equal to a FilterValue.
            if (!(o instanceof FilterValue)) return false;

            FilterValue that = (FilterValue) o;

            if (filterName != null ? !filterName.equals(that.filterName) : that.filterName != null) return false;
            // The values list compares in order, so ["x", "y"] and ["y", "x"] give unequal
            // filters.
            return selectedValues != null ? selectedValues.equals(that.selectedValues) : that.selectedValues == null;
        }

        public String getFilterName() {
            return filterName;
        }

        public List<String> getSelectedValues() {
            return selectedValues;
        }

        @Override
        public int hashCode() {
            int result = filterName != null ? filterName.hashCode() : 0;
            // Example: a null name with an empty values list gives 31*0 + 1 = 1, since an empty
            // list hashes to 1.
            result = 31 * result + (selectedValues != null ? selectedValues.hashCode() : 0);
            return result;
        }

        public void setFilterName(String filterName) {
            this.filterName = filterName;
        }

        /**
         * Stores the list reference itself, so changes to that list later alter this filter's
         * equality and hash.
         */
        public void setSelectedValues(List<String> selectedValues) {
            this.selectedValues = selectedValues;
        }

        @Override
        public String toString() {
            return "FilterValue{" +
                "filterName='" + filterName + '\'' +
                ", selectedValues=" + selectedValues +
                '}';
        }
    }

}
