/*
 * Predicate over same-day delivery branches that is true when PredicateFactory.containsBranch
 * finds the branch in the captured list; a non-Branch argument throws ClassCastException, and and,
 * negate and or simply delegate to the interface defaults.
 */
package app.shop2;

import com.torlera.core.models.services.GetSameDayDeliveryBranchDataResponse;

import java.util.function.Predicate;

import java.util.List;
import java.util.function.Predicate;

public final class BranchMatcher implements Predicate {
    public final List branches;

    public BranchMatcher(List branches) {
        this.branches = branches;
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

    @Override
    public final boolean test(Object obj) {
        return PredicateFactory.containsBranch(this.branches, (GetSameDayDeliveryBranchDataResponse.Branch) obj);
    }
}
