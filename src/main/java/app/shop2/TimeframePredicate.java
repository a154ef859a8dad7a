/*
 * Wraps a reference time as a predicate over same-day delivery timeframes. The check is decided by
 * PredicateFactory.isWithinTimeframe. The and, negate and or methods only forward to the interface
 * defaults.
 */
package app.shop2;

import com.torlera.core.models.services.GetSameDayDeliveryBranchDataResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

import org.joda.time.LocalTime;

public final class TimeframePredicate implements Predicate {

    public final LocalTime reference;

    public TimeframePredicate(LocalTime reference) {
        this.reference = reference;
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    /**
     * The raw Predicate receives Object. Anything that is not a response Timeframe throws
     * ClassCastException at the cast.
     */
    @Override
    public final boolean test(Object rawTimeframe) {
        return PredicateFactory.isWithinTimeframe(reference, (GetSameDayDeliveryBranchDataResponse.Timeframe) rawTimeframe);
    }
}
