package app.productdetail;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Passes only strings that do not start with "http"; addMediaAsset turns these into video assets.
 */
public final class RelativePathFilter implements Predicate {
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
        // The prefix check is case-sensitive, so "https" is rejected while "HTTP" passes. A null
        // element throws NullPointerException.
        return ImageSliderMapper.isNotAbsoluteUrl((String) obj);
    }
}
