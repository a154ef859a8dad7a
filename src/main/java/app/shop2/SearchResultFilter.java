/*
 * A Predicate that casts each item to a search result model and keeps it when
 * SearchAvailabilityLoader.isAvailabilityEligible accepts it.
 */
package app.shop2;

import com.torlera.core.models.services.DoAfterSearchResponse;

import java.util.function.Predicate;

public final class SearchResultFilter implements Predicate {
    public SearchResultFilter() {
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return SearchAvailabilityLoader.isAvailabilityEligible((DoAfterSearchResponse.Model) obj);
    }
}
