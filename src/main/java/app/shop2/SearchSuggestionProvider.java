/*
 * Fetches search suggestions for a typed query and filters them through the suggestion converter;
 * queries too short to search return an empty list, and a failed request falls back to an empty
 * response.
 */
package app.shop2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.helpers.converters.SearchSuggestionConverter2;
import com.torlera.core.models.services.GetSearchSuggestionsResponse;
import com.torlera.core.services.SearchService;

import java.util.Collections;
import java.util.List;

public class SearchSuggestionProvider {
    private final SearchService searchService;
    private final SearchSuggestionConverter2 suggestionConverter;

    public SearchSuggestionProvider(SearchService searchService, SearchSuggestionConverter2 suggestionConverter) {
        this.searchService = searchService;
        this.suggestionConverter = suggestionConverter;
    }

    public Observable searchSuggestions(final String query) {
        // Queries under two characters after trimming skip the service; for example " a " trims to
        // length 1 and gives an empty list.
        if (query == null || "".equals(query) || query.trim().length() < 2) {
            return Observable.just(Collections.emptyList());
        }

        // The query is passed to the converter again, which filters the response against it.
        return this.searchService.search(query, null)
                .onErrorResumeNext((io.reactivex.functions.Function) e -> recoverSuggestions((Throwable) e))
                .map(response -> toSuggestions(query, (GetSearchSuggestionsResponse) response));
    }

    private List toSuggestions(String query, GetSearchSuggestionsResponse response) {
        return this.suggestionConverter.filterSuggestions(query, response);
    }

    private static ObservableSource recoverSuggestions(Throwable throwable) {
        // The stack trace goes to standard error, and the empty response still passes through
        // toSuggestions.
        throwable.printStackTrace();
        // recover with an empty result
        return Observable.just(new GetSearchSuggestionsResponse());
    }
}
