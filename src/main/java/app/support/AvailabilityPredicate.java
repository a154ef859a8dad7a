package app.support;

import com.torlera.core.models.services.GetAvailabilityResponse;

import java.util.function.Predicate;

public final class AvailabilityPredicate implements Predicate<GetAvailabilityResponse.Availability> {
    public final String first;

    public final String second;

    public AvailabilityPredicate(String a, String b) {
        this.first = a;
        this.second = b;
    }

    @Override
    public final boolean test(GetAvailabilityResponse.Availability availability) {
        return ArticleAvailabilityService.matches(first, second, availability);
    }
}
