/*
 * Keeps only filter values whose isSelected is true when used as a stream filter, casting each
 * element to AfterSearchFilterSection.FilterValue.
 */
package app.support;

import com.torlera.core.models.views.AfterSearchFilterSection;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class SelectedFilterPredicate2 implements Predicate {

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
    public final boolean test(final Object obj) {
        // Any other element type throws ClassCastException; the predicate holds no state, so one
        // instance can be reused.
        final boolean flag = ((AfterSearchFilterSection.FilterValue) obj).isSelected();
        return flag;
    }
}
