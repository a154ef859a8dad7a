/*
 * Predicate over strings that keeps those ImageSliderMapper.isNotAbsoluteUrl accepts, meaning
 * those not starting with "http"; an element that is not a String fails the cast.
 */
package app.productdetail;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class RelativePathFilter implements Predicate {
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
        return ImageSliderMapper.isNotAbsoluteUrl((String) obj);
    }
}
