/*
 * Turns a search-suggestion response into display rows for a query. A response equal to a freshly
 * constructed empty one yields a single error row. Otherwise, products whose value contains the
 * query (ignoring whitespace) become rows of type 1. A no-results row of type 0 is added when the
 * response reports nothing found or no product matched.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetSearchSuggestionsResponse;
import com.torlera.core.models.views.SearchDisplayItem;

import app.support.LocalizedStrings;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * Filtert Suchvorschlaege anhand des Query und versieht sie mit UI-Labels.
 */
public class SearchSuggestionConverter2 implements BiFunction {

    /**
     * Filtert Vorschlaege (mit/ohne Suchtext) und baut Fehler-/Leerzustande ins Ergebnis ein.
     */
    public List filterSuggestions(String query, GetSearchSuggestionsResponse response) {
        List results = new ArrayList();
        if (new GetSearchSuggestionsResponse().equals(response)) {
            results.add(new SearchDisplayItem().setTitle(LocalizedStrings.translate("error_search")).setType(0));
        } else {
            if (response.getProducts() != null) {
                for (GetSearchSuggestionsResponse.Product product : response.getProducts()) {
                    SearchDisplayItem item = new SearchDisplayItem()
                            .setType(1)
                            .setTitle(product.getLabel())
                            .setSubtitle(product.getDescription())
                            .setSubtitle2(product.getValue())
                            .setImageUrl(product.getImageUrl())
                            .setValue(product.getValue());
                    // Whitespace is stripped from both the value and the query. Value "12 34
                    // 56" matches query "1234" as well as query "12 34".
                    if (product.getValue().replaceAll("\\s", "").contains(query.replaceAll("\\s", ""))) {
                        results.add(item);
                    }
                }
            }
            // This row is also appended after matching products when the response flags nothing
            // found, so both kinds of row can appear together.
            if (response.isNothingFound() || results.isEmpty()) {
                results.add(new SearchDisplayItem().setTitle(LocalizedStrings.translate("search_no_results")).setType(0));
            }
        }
        return results;
    }

    @Override
    public Object apply(Object query, Object response) {
        // The arguments are cast in the order query, then response.
        return filterSuggestions((String) query, (GetSearchSuggestionsResponse) response);
    }

}
