/*
 * Holds the values passed when navigating to a product-variations view: category, catalog and
 * media codes, a flag for hiding filters, and a string filter map. Callers fill it through chained
 * setters and read it with getters. equals and hashCode compare all five fields, so two instances
 * built from the same values act as the same key. It is Serializable, so it can be written out
 * only if the map given to setFilterMap is itself serializable.
 */
package com.torlera.core.models.presenters;

import java.io.Serializable;
import java.util.Map;

public class ProductVariationsNavigationParams implements Serializable {

    private String categoryId;
    private String catalogId;
    private String mediaCode;
    private boolean hideFilters;
    /**
     * Holds the reference passed to setFilterMap, so later changes to that map show through
     * getFilterMap, equals and hashCode.
     */
    private Map<String, String> filterMap;

    /**
     * Compares every reference field null-safely. The exact-class check means a subclass instance
     * never equals a base instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductVariationsNavigationParams that = (ProductVariationsNavigationParams) o;

        if (hideFilters != that.hideFilters) return false;
        if (categoryId != null ? !categoryId.equals(that.categoryId) : that.categoryId != null)
            return false;
        if (catalogId != null ? !catalogId.equals(that.catalogId) : that.catalogId != null)
            return false;
        if (mediaCode != null ? !mediaCode.equals(that.mediaCode) : that.mediaCode != null)
            return false;
        // Map equality is by entries, so two different map objects holding the same pairs compare
        // equal.
        return filterMap != null ? filterMap.equals(that.filterMap) : that.filterMap == null;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Map<String, String> getFilterMap() {
        return filterMap;
    }

    public String getMediaCode() {
        return mediaCode;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals, using the 31 multiplier, and a null
        // field adds 0. Example: with all strings and the map null and hideFilters true, the steps
        // give 0, 0, 0, then 31*0+1 = 1, then 31*1+0 = 31.
        int result = categoryId != null ? categoryId.hashCode() : 0;
        result = 31 * result + (catalogId != null ? catalogId.hashCode() : 0);
        result = 31 * result + (mediaCode != null ? mediaCode.hashCode() : 0);
        result = 31 * result + (hideFilters ? 1 : 0);
        result = 31 * result + (filterMap != null ? filterMap.hashCode() : 0);
        return result;
    }

    public boolean isHideFilters() {
        return hideFilters;
    }

    /**
     * Each setter returns this, so calls can be chained, as in new
     * ProductVariationsNavigationParams().setCategoryId(c).setHideFilters(true).
     */
    public ProductVariationsNavigationParams setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public ProductVariationsNavigationParams setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public ProductVariationsNavigationParams setFilterMap(Map<String, String> filterMap) {
        this.filterMap = filterMap;
        return this;
    }

    public ProductVariationsNavigationParams setHideFilters(boolean hideFilters) {
        this.hideFilters = hideFilters;
        return this;
    }

    public ProductVariationsNavigationParams setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
        return this;
    }

    @Override
    public String toString() {
        return "ProductVariationsNavigationParams{" +
            "categoryId='" + categoryId + '\'' +
            ", catalogId='" + catalogId + '\'' +
            ", mediaCode='" + mediaCode + '\'' +
            ", hideFilters=" + hideFilters +
            ", filterMap=" + filterMap +
            '}';
    }
}
