/*
 * Declares search calls: setting a term, querying with attribute filters, searching from prepared
 * parameters, and reading or removing recent searches.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.usecases.DoAfterSearchParams;

import java.util.List;

public interface SearchService {

    void setSearchTerm(final String term);

    Observable search(final String query, final List<String> attributeFilters);

    Observable searchAfter(final DoAfterSearchParams params);

    void removeRecentSearch(final String query);

    List getRecentSearches();

}
