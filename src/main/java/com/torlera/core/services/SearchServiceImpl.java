/*
 * Runs search-suggestion and after-search requests through the RequestExecutor and keeps a
 * recent-search history in SecureStorage as a JSON string array. Both history writers reread the
 * stored list, edit it and write the whole list back, so getRecentSearches must return a mutable
 * list. Both search calls are cacheable and set no authentication flag. Their checkers separate
 * "OK", "NO_RESULTS" and everything else.
 */
package com.torlera.core.services;

import app.exception.NoBranchStockException;
import app.exception.NoSearchResultsException;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import app.tracking.SecureStorage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlera.core.models.services.DoAfterSearchRequest;
import com.torlera.core.models.services.DoAfterSearchResponse;
import com.torlera.core.models.services.GetSearchSuggestionsRequest;
import com.torlera.core.models.services.GetSearchSuggestionsResponse;
import com.torlera.core.models.services.helpers.Request;
import com.torlera.core.models.usecases.DoAfterSearchParams;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchServiceImpl implements SearchService {

    private final RequestExecutor client;
    private final SecureStorage preferences;

    public SearchServiceImpl(RequestExecutor client, SecureStorage preferences) {
        this.client = client;
        this.preferences = preferences;
    }

    @Override
    public void setSearchTerm(String item) {
        // A null term is ignored and the stored history is left untouched.
        if (item == null) {
            return;
        }

        List<String> items = getRecentSearches();
        // Drops every earlier entry the predicate matches, so the term is then added once, at the
        // front.
        items.removeIf(new StringEqualsPredicate(item));
        items.add(0, item);
        // Caps the history at 10. With 10 stored and a new term the list reaches 11, and the entry
        // at index 10, the oldest, is dropped. Re-entering an existing term keeps the size at 10
        // and only moves it to the front.
        if (items.size() > 10) {
            items.remove(10);
        }

        preferences.put("preferences_search_history", new Gson().toJson(items));
    }

    @Override
    public Observable<GetSearchSuggestionsResponse> search(String query, List<String> catalogIds) {
        GetSearchSuggestionsRequest request = new GetSearchSuggestionsRequest();
        request.setSearchTerm(query);
        request.setCatalogIDs(catalogIds);

        Request<GetSearchSuggestionsResponse> remoteRequest = new Request<>(GetSearchSuggestionsResponse.class)
                .setCacheable(true)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getSearchSuggestions/{locale}/1.0;sid=")
                .setRequestBody(request)
                .setErrorChecker(new SearchSuggestionsErrorChecker());

        return client.observeRequestWithRecovery(remoteRequest);
    }

    @Override
    public void removeRecentSearch(String item) {
        if (item == null) {
            return;
        }

        List<String> items = getRecentSearches();
        // List.remove(Object) removes only the first equal entry. An absent item leaves the list
        // as is, but storage is still rewritten.
        items.remove(item);

        preferences.put("preferences_search_history", new Gson().toJson(items));
    }

    @Override
    public List<String> getRecentSearches() {
        // An unset key defaults to "[]", giving an empty list. The TypeToken makes Gson build an
        // ArrayList, which the callers above edit in place.
        return new Gson().fromJson(
                preferences.get("preferences_search_history", "[]"),
                new TypeToken<ArrayList<String>>() {
                }.getType()
        );
    }

    @Override
    public Observable<DoAfterSearchResponse> searchAfter(DoAfterSearchParams params) {
        List<String> catalogIds = null;
        // A null or empty catalog id sends null catalog IDs rather than an empty list.
        if (params.getCatalogId() != null && params.getCatalogId().length() > 0) {
            catalogIds = Collections.singletonList(params.getCatalogId());
        }

        List<DoAfterSearchRequest.FilterValue> request = null;
        // Null filter values stay null in the request; otherwise each one is converted by
        // FilterValueMapper in order.
        if (params.getFilterValues() != null) {
            request = params.getFilterValues().stream()
                    .map(new FilterValueMapper())
                    .collect(Collectors.toList());
        }

        DoAfterSearchRequest afterRequest = new DoAfterSearchRequest();
        // params must be non-null. Its fields are copied as given, with no defaults applied.
        afterRequest.setSearchTerm(params.getSearchTerm());
        afterRequest.setCatalogIDs(catalogIds);
        afterRequest.setNativeSearch(params.getNativeSearch());
        afterRequest.setDisplaySequence(params.getDisplaySequence());
        afterRequest.setSelectedFilterValues(request);
        afterRequest.setOffset(params.getOffset());

        Request<DoAfterSearchResponse> remoteRequest = new Request<>(DoAfterSearchResponse.class)
                .setCacheable(true)
                .setUrl("https://{domain}/EXT-REST-API/{company}/doAfterSearch/{locale}/1.0;sid=")
                .setRequestBody(afterRequest)
                .setErrorChecker(new DoAfterSearchErrorChecker());

        return client.observeRequestWithRecovery(remoteRequest);
    }

    /**
     * Public wrapper over copyFilterValue, usable from outside this class.
     */
    public static DoAfterSearchRequest.FilterValue toRequestFilterValue(DoAfterSearchParams.FilterValue value) {
        return copyFilterValue(value);
    }

    /**
     * Builds a fresh request filter value holding the source's filter name and selected values.
     */
    private static DoAfterSearchRequest.FilterValue copyFilterValue(DoAfterSearchParams.FilterValue value) {
        DoAfterSearchRequest.FilterValue filterValue = new DoAfterSearchRequest.FilterValue();
        filterValue.setFilterName(value.getFilterName());
        filterValue.setSelectedValues(value.getSelectedValues());
        return filterValue;
    }

    static class SearchSuggestionsErrorChecker implements Function {
        public GetSearchSuggestionsResponse checkStatus(GetSearchSuggestionsResponse response) {
            // Comparing against the literal means a null status code does not throw here. It falls
            // through to NoBranchStockException.
            if ("OK".equals(response.getStatusCode())) {
                return response;
            }
            if ("NO_RESULTS".equals(response.getStatusCode())) {
                throw new NoSearchResultsException();
            }
            throw new NoBranchStockException();
        }

        @Override
        public Object apply(Object o) {
            return checkStatus((GetSearchSuggestionsResponse) o);
        }
    }

    static class DoAfterSearchErrorChecker implements Function {
        public DoAfterSearchResponse checkStatus(DoAfterSearchResponse doAfterSearchResponse) {
            // Same mapping as the suggestions checker, applied to after-search responses.
            if ("OK".equals(doAfterSearchResponse.getStatusCode())) {
                return doAfterSearchResponse;
            }
            if ("NO_RESULTS".equals(doAfterSearchResponse.getStatusCode())) {
                throw new NoSearchResultsException();
            }
            throw new NoBranchStockException();
        }

        @Override
        public Object apply(Object o) {
            return checkStatus((DoAfterSearchResponse) o);
        }
    }
}
