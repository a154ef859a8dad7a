package app.shop2;

import com.torlera.core.models.services.GetSameDayDeliveryBranchDataResponse;

import j$.util.function.Predicate$_CC;

import java.util.List;
import java.util.function.Predicate;

/**
 * Predicate over same-day delivery branches that is true when PredicateFactory.containsBranch
 * finds the branch in the captured list. A non-Branch argument throws ClassCastException.
 */
public final class BranchMatcher implements Predicate {
    public final List branches;

    public BranchMatcher(List branches) {
        this.branches = branches;
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return PredicateFactory.containsBranch(this.branches, (GetSameDayDeliveryBranchDataResponse.Branch) obj);
    }
}
