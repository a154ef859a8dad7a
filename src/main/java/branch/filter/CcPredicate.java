package branch.filter;

import com.torlera.core.models.database.Branch;

import java.util.function.Predicate;

import java.util.function.Predicate;

/**
 * Keeps branches whose isCc is true. and, negate and or delegate to the Predicate defaults.
 */
public final class CcPredicate implements Predicate {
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
    public final boolean test(Object it) {
        // Any element that is not a Branch throws ClassCastException.
        return ((Branch) it).isCc();
    }
}
