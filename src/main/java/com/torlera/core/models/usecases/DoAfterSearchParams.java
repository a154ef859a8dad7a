/*
 * Carries the inputs of one follow-up search as a mutable, chainable value object. Each setter
 * stores its argument and returns this, so a caller can build the whole object in one expression.
 * The equals, hashCode and toString methods all cover the same six fields. The nested FilterValue
 * pairs one filter name with its chosen values. Because the outer object holds FilterValues in a
 * list, their equals and hashCode decide whether two parameter sets with equal filters match. Both
 * types implement Serializable, which succeeds only if the list instances stored in them are
 * serializable too.
 */
package com.torlera.core.models.usecases;

import java.util.Objects;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class DoAfterSearchParams implements Serializable {
    private String searchTerm;
    private String catalogId;
    private String nativeSearch;
    /**
     * Lists are stored as passed, not copied, so a caller that changes its list after setting it
     * also changes this object and its hash code.
     */
    private List<String> displaySequence;
    private List<FilterValue> filterValues;
    /**
     * Boxed, so null (not set) and 0 are distinct values for equals and hashCode.
     */
    private Integer offset;

    public static class FilterValue implements Serializable {
        private String filterName;

        private List<String> selectedValues;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing getClass means an instance of a subclass never equals a FilterValue, even
            // when its fields are equal.
            if (o == null || getClass() != o.getClass()) return false;

            FilterValue that = (FilterValue) o;

            if (!Objects.equals(filterName, that.filterName))
                return false;
            return Objects.equals(selectedValues, that.selectedValues);
        }

        public String getFilterName() {
            return filterName;
        }

        public List<String> getSelectedValues() {
            return selectedValues;
        }

        @Override
        public int hashCode() {
            // A null field contributes 0; for example filterName "a" (hash 97) with null
            // selectedValues gives 97, then 31 * 97 + 0 = 3007.
            int result = filterName != null ? filterName.hashCode() : 0;
            result = 31 * result + (selectedValues != null ? selectedValues.hashCode() : 0);
            return result;
        }

        public FilterValue setFilterName(String filterName) {
            this.filterName = filterName;
            return this;
        }

        public FilterValue setSelectedValues(List<String> value) {
            this.selectedValues = value;
            return this;
        }

        @Override
        public String toString() {
            return "FilterValue{" +
                    "filterName='" + filterName + '\'' +
                    ", selectedValues=" + selectedValues +
                    '}';
        }
    }

    public DoAfterSearchParams setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
        return this;
    }

    public DoAfterSearchParams setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public DoAfterSearchParams setNativeSearch(String nativeSearch) {
        this.nativeSearch = nativeSearch;
        return this;
    }

    public DoAfterSearchParams setDisplaySequence(List<String> value) {
        this.displaySequence = value;
        return this;
    }

    public DoAfterSearchParams setFilterValues(List<FilterValue> value) {
        this.filterValues = value;
        return this;
    }

    public DoAfterSearchParams setOffset(Integer offset) {
        this.offset = offset;
        return this;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getNativeSearch() {
        return nativeSearch;
    }

    public List<String> getDisplaySequence() {
        return displaySequence;
    }

    public List<FilterValue> getFilterValues() {
        return filterValues;
    }

    public Integer getOffset() {
        return offset;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DoAfterSearchParams that = (DoAfterSearchParams) o;

        if (!Objects.equals(searchTerm, that.searchTerm))
            return false;
        if (!Objects.equals(catalogId, that.catalogId))
            return false;
        if (!Objects.equals(nativeSearch, that.nativeSearch))
            return false;
        // List equality is order-sensitive, so the same display entries in a different order make
        // two parameter sets unequal.
        if (!Objects.equals(displaySequence, that.displaySequence))
            return false;
        if (!Objects.equals(filterValues, that.filterValues))
            return false;
        return Objects.equals(offset, that.offset);
    }

    @Override
    public int hashCode() {
        // Folds the six fields in the same order as equals checks them, multiplying by 31 at each
        // step, so objects that are equal get the same hash.
        int result = searchTerm != null ? searchTerm.hashCode() : 0;
        result = 31 * result + (catalogId != null ? catalogId.hashCode() : 0);
        result = 31 * result + (nativeSearch != null ? nativeSearch.hashCode() : 0);
        result = 31 * result + (displaySequence != null ? displaySequence.hashCode() : 0);
        result = 31 * result + (filterValues != null ? filterValues.hashCode() : 0);
        result = 31 * result + (offset != null ? offset.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DoAfterSearchParams{" +
                "searchTerm='" + searchTerm + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", nativeSearch='" + nativeSearch + '\'' +
                ", displaySequence=" + displaySequence +
                ", filterValues=" + filterValues +
                ", offset=" + offset +
                '}';
    }
}
