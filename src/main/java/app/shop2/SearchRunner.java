/*
 * Runs a search through SearchService and maps each response with FilterSectionConverter, with no
 * login check or extra requests.
 */
package app.shop2;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.FilterSectionConverter;
import com.torlera.core.models.usecases.DoAfterSearchParams;
import com.torlera.core.services.SearchService;

public class SearchRunner {
    private final SearchService searchService;
    private final FilterSectionConverter searchResultConverter;

    public SearchRunner(SearchService searchService, FilterSectionConverter searchResultConverter) {
        this.searchService = searchService;
        this.searchResultConverter = searchResultConverter;
    }

    /**
     * Each search response becomes exactly one converted result, and errors from the service pass
     * through unchanged.
     */
    public Observable search(DoAfterSearchParams params) {
        return searchService.searchAfter(params).map(searchResultConverter);
    }
}
