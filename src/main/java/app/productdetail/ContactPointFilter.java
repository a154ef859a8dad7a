package app.productdetail;

import com.torlera.core.models.services.ConfigResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

/**
 * Keeps contact points not flagged as hidden in the product detail. and, negate and or forward to
 * the interface defaults.
 */
public final class ContactPointFilter implements Predicate {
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
        // A non-ContactPoint element throws ClassCastException, and a null one throws
        // NullPointerException inside isVisible.
        return ContactPointsMapper.isVisible((ConfigResponse.ContactPoint) obj);
    }
}
