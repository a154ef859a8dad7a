/*
 * Adapts an ean/code pair to a java.util.function.Predicate over availability entries, delegating
 * each test to ArticleAvailabilityService.matches.
 */
package app.support;

import com.torlera.core.models.services.GetAvailabilityResponse;

import java.util.function.Predicate;

public final class AvailabilityPredicate implements Predicate<GetAvailabilityResponse.Availability> {
    /**
     * Both fields are public and final, so the pair is fixed once the predicate is built.
     */
    public final String ean;

    public final String code;

    public AvailabilityPredicate(String ean, String code) {
        this.ean = ean;
        this.code = code;
    }

    @Override
    public final boolean test(GetAvailabilityResponse.Availability availability) {
        return ArticleAvailabilityService.matches(ean, code, availability);
    }
}
