/*
 * Asks for search suggestions with a search term and a list of catalog IDs, added to the inherited
 * request state. equals requires the superclass to agree, then compares the term and then the
 * list, with two nulls counting as equal. hashCode folds the same fields in the same order, so
 * equal requests hash alike.
 */
package com.torlera.core.models.services;

import java.util.List;

public class GetSearchSuggestionsRequest extends IntershopServiceRequest {

    private String searchTerm;

    private List<String> catalogIDs;

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // instanceof also admits subclasses, and it returns false for null without a separate null
        // check.
        if (!(o instanceof GetSearchSuggestionsRequest)) return false;
        if (!super.equals(o)) return false;

        final GetSearchSuggestionsRequest that = (GetSearchSuggestionsRequest) o;

        if (searchTerm != null ? !searchTerm.equals(that.searchTerm) : that.searchTerm != null)
            return false;
        return catalogIDs != null ? catalogIDs.equals(that.catalogIDs) : that.catalogIDs == null;
    }

    public List<String> getCatalogIDs() {
        return catalogIDs;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (searchTerm != null ? searchTerm.hashCode() : 0);
        result = 31 * result + (catalogIDs != null ? catalogIDs.hashCode() : 0);
        return result;
    }

    public void setCatalogIDs(final List<String> catalogIDs) {
        this.catalogIDs = catalogIDs;
    }

    public void setSearchTerm(final String searchTerm) {
        this.searchTerm = searchTerm;
    }

    @Override
    public String toString() {
        return "GetSearchSuggestionsRequest{" +
                "searchTerm='" + searchTerm + '\'' +
                ", catalogIDs=" + catalogIDs +
                '}';
    }
}
