/*
 * Holds the outcome of a follow-up search: the returned display items, the search string passed
 * back and two flags. Setters are chainable, and equals, hashCode and toString are value-based
 * over all four fields.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.views.AfterSearchDisplayItem;

import java.util.List;

public class DoAfterSearchResult {

    private String nativeSearch;

    /**
     * Both flags default to false until their setters are called.
     */
    private boolean moreFound;
    private boolean hideShowMoreLoading;
    private List<AfterSearchDisplayItem> searchResults;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class comparison, so a subclass instance can compare equal
        // to this type; it also returns false for null, because null is never an instance.
        if (!(o instanceof DoAfterSearchResult)) return false;

        DoAfterSearchResult that = (DoAfterSearchResult) o;

        if (moreFound != that.moreFound) return false;
        if (hideShowMoreLoading != that.hideShowMoreLoading) return false;
        // Null-safe string check: two null values match, but a null and a non-null value do not.
        if (nativeSearch != null ? !nativeSearch.equals(that.nativeSearch) : that.nativeSearch != null)
            return false;
        // A null list and an empty list are not equal here, so results that differ only in that
        // way compare unequal.
        return searchResults != null ? searchResults.equals(that.searchResults) : that.searchResults == null;
    }

    public String getNativeSearch() {
        return nativeSearch;
    }

    public List<AfterSearchDisplayItem> getSearchResults() {
        return searchResults;
    }

    @Override
    public int hashCode() {
        int result = nativeSearch != null ? nativeSearch.hashCode() : 0;
        result = 31 * result + (moreFound ? 1 : 0);
        result = 31 * result + (hideShowMoreLoading ? 1 : 0);
        result = 31 * result + (searchResults != null ? searchResults.hashCode() : 0);
        return result;
    }

    public boolean isHideShowMoreLoading() {
        return hideShowMoreLoading;
    }

    public boolean isMoreFound() {
        return moreFound;
    }

    public DoAfterSearchResult setHideShowMoreLoading(boolean hideShowMoreLoading) {
        this.hideShowMoreLoading = hideShowMoreLoading;
        return this;
    }

    public DoAfterSearchResult setMoreFound(boolean moreFound) {
        this.moreFound = moreFound;
        return this;
    }

    public DoAfterSearchResult setNativeSearch(String nativeSearch) {
        this.nativeSearch = nativeSearch;
        return this;
    }

    public DoAfterSearchResult setSearchResults(List<AfterSearchDisplayItem> searchResults) {
        this.searchResults = searchResults;
        return this;
    }

    @Override
    public String toString() {
        return "DoAfterSearchResult{" +
                "nativeSearch='" + nativeSearch + '\'' +
                ", moreFound=" + moreFound +
                ", hideShowMoreLoading=" + hideShowMoreLoading +
                ", searchResults=" + searchResults +
                '}';
    }
}
