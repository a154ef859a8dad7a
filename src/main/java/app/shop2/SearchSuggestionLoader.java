/*
 * Produces search suggestions for a search-change event. Missing or short terms show recent
 * searches. Longer terms query the search service, optionally limited to one catalog, and the
 * response is converted into display items.
 */
package app.shop2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.helpers.converters.SearchSuggestionConverter;
import com.torlera.core.models.presenters.SearchChangeEvent;
import com.torlera.core.models.services.GetSearchSuggestionsResponse;
import com.torlera.core.services.SearchService;

import java.util.Collections;
import java.util.List;

public class SearchSuggestionLoader {

    private final SearchService searchService;
    private final SearchSuggestionConverter suggestionConverter;

    public SearchSuggestionLoader(SearchService searchService, SearchSuggestionConverter suggestionConverter) {
        this.searchService = searchService;
        this.suggestionConverter = suggestionConverter;
    }

    /**
     * The error is printed and replaced by an empty response, so a failed search yields
     * suggestions built from no results instead of an error.
     */
    private static ObservableSource<GetSearchSuggestionsResponse> logSuggestionError(Throwable throwable) {
        throwable.printStackTrace();
        return Observable.just(new GetSearchSuggestionsResponse());
    }

    private List convertSuggestions(SearchChangeEvent event, GetSearchSuggestionsResponse result) {
        return suggestionConverter.buildSearchSuggestions(result, event);
    }

    public Observable<List> searchSuggestions(SearchChangeEvent event) {
        // A null event, a null term or a term shorter than two characters returns recent searches
        // without a search call. For example, "a" shows recent searches and "ab" runs a search.
        if (event == null || event.getSearchTerm() == null || "".equals(event.getSearchTerm()) || event.getSearchTerm().length() < 2) {
            List<String> recentSearches = searchService.getRecentSearches();
            List itemList = suggestionConverter.toDisplayItems(recentSearches);
            return Observable.just(itemList);
        }
        final List<String> scopes;

        // A non-empty catalog id limits the search to that single scope. Otherwise null scopes are
        // passed.
        if (event.getSearchCatalogId() != null && event.getSearchCatalogId().length() > 0) {
            scopes = Collections.singletonList(event.getSearchCatalogId());
        } else {
            scopes = null;
        }
        return searchService.search(event.getSearchTerm(), scopes)
                .onErrorResumeNext((io.reactivex.functions.Function) e -> logSuggestionError((Throwable) e))
                .map(result -> convertSuggestions(event, (GetSearchSuggestionsResponse) result));
    }

}
