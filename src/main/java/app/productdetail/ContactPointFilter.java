package app.productdetail;

import com.torlera.core.models.services.ConfigResponse;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Keeps contact points not flagged as hidden in the product detail. and, negate and or forward to
 * the j$ helpers for the interface defaults.
 */
public final class ContactPointFilter implements Predicate {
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
        // A non-ContactPoint element throws ClassCastException, and a null one throws
        // NullPointerException inside isVisible.
        return ContactPointsMapper.isVisible((ConfigResponse.ContactPoint) obj);
    }
}
