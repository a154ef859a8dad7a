package app.shop2;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.GetSameDayDeliveryBranchDataResponse;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches branches against the same-day delivery response fixed at construction, and leaves the
 * decision to PredicateFactory.isSameDayDeliveryBranch. Arguments that are not Branch objects fail
 * the cast.
 */
public final class SameDayDeliveryBranchPredicate implements Predicate {
    public final GetSameDayDeliveryBranchDataResponse sameDayDeliveryData;

    public SameDayDeliveryBranchPredicate(GetSameDayDeliveryBranchDataResponse sameDayDeliveryData) {
        this.sameDayDeliveryData = sameDayDeliveryData;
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
        return PredicateFactory.isSameDayDeliveryBranch(sameDayDeliveryData, (Branch) obj);
    }
}
