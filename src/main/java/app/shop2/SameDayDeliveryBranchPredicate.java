/*
 * Predicate over Branch objects that keeps the same-day delivery data it was built with and hands
 * each test to PredicateFactory.isSameDayDeliveryBranch with that data and the cast branch; and,
 * negate and or only forward to the Predicate defaults.
 */
package app.shop2;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.GetSameDayDeliveryBranchDataResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class SameDayDeliveryBranchPredicate implements Predicate {
    public final GetSameDayDeliveryBranchDataResponse sameDayDeliveryData;

    public SameDayDeliveryBranchPredicate(GetSameDayDeliveryBranchDataResponse sameDayDeliveryData) {
        this.sameDayDeliveryData = sameDayDeliveryData;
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
     * A non-Branch argument fails the cast with ClassCastException.
     */
    @Override
    public final boolean test(Object obj) {
        return PredicateFactory.isSameDayDeliveryBranch(sameDayDeliveryData, (Branch) obj);
    }
}
