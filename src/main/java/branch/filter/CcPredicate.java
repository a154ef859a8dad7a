package branch.filter;

import com.torlera.core.models.database.Branch;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Keeps branches whose isCc is true. and, negate and or delegate to the Predicate$_CC helpers.
 */
public final class CcPredicate implements Predicate {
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
    public final boolean test(Object it) {
        // Any element that is not a Branch throws ClassCastException.
        return ((Branch) it).isCc();
    }
}
