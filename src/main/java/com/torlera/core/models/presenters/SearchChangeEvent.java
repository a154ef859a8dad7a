/*
 * Signals a search change: the term plus optional search and selected catalog ids. It is built
 * from the term alone or from all three values, then adjusted through chained setters. equals and
 * hashCode cover all three strings, so two events with the same values compare equal.
 */
package com.torlera.core.models.presenters;

public class SearchChangeEvent {

    private String searchTerm;
    private String searchCatalogId;
    private String selectedCatalogId;

    /**
     * Leaves both catalog ids null. equals treats null as a value of its own, so this event
     * differs from one with any catalog id set.
     */
    public SearchChangeEvent(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public SearchChangeEvent(String searchTerm, String searchCatalogId, String selectedCatalogId) {
        this.searchTerm = searchTerm;
        this.searchCatalogId = searchCatalogId;
        this.selectedCatalogId = selectedCatalogId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than an exact class check, so a subclass instance with the same
        // three values also compares equal. A null argument returns false.
        if (!(o instanceof SearchChangeEvent)) return false;

        SearchChangeEvent that = (SearchChangeEvent) o;

        if (searchTerm != null ? !searchTerm.equals(that.searchTerm) : that.searchTerm != null)
            return false;
        if (searchCatalogId != null ? !searchCatalogId.equals(that.searchCatalogId) : that.searchCatalogId != null)
            return false;
        return selectedCatalogId != null ? selectedCatalogId.equals(that.selectedCatalogId) : that.selectedCatalogId == null;
    }

    public String getSearchCatalogId() {
        return searchCatalogId;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getSelectedCatalogId() {
        return selectedCatalogId;
    }

    @Override
    public int hashCode() {
        // Example: with a term set and both ids null, the steps give term.hashCode(), then 31
        // times that, then 31 times again. The result is 961 * term.hashCode(), with int overflow
        // wrapping.
        int result = searchTerm != null ? searchTerm.hashCode() : 0;
        result = 31 * result + (searchCatalogId != null ? searchCatalogId.hashCode() : 0);
        result = 31 * result + (selectedCatalogId != null ? selectedCatalogId.hashCode() : 0);
        return result;
    }

    public SearchChangeEvent setSearchCatalogId(String searchCatalogId) {
        this.searchCatalogId = searchCatalogId;
        return this;
    }

    public SearchChangeEvent setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
        return this;
    }

    public SearchChangeEvent setSelectedCatalogId(String selectedCatalogId) {
        this.selectedCatalogId = selectedCatalogId;
        return this;
    }

    @Override
    public String toString() {
        return "SearchChangeEvent{" +
            "searchTerm='" + searchTerm + '\'' +
            ", searchCatalogId='" + searchCatalogId + '\'' +
            ", selectedCatalogId='" + selectedCatalogId + '\'' +
            '}';
    }
}
