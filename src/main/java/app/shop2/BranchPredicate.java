/*
 * Wraps one branch as a predicate over branches from the same-day delivery response. The match is
 * decided by PredicateFactory.isBranchMatch. The and, negate and or methods only forward to the
 * interface defaults.
 */
package app.shop2;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.GetSameDayDeliveryBranchDataResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class BranchPredicate implements Predicate {

    public final Branch branch;

    public BranchPredicate(Branch branch) {
        this.branch = branch;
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
     * The argument arrives as Object and is cast to the response's Branch type. Any other type
     * throws ClassCastException.
     */
    @Override
    public final boolean test(Object unmatchedBranch) {
        return PredicateFactory.isBranchMatch(branch, (GetSameDayDeliveryBranchDataResponse.Branch) unmatchedBranch);
    }
}
