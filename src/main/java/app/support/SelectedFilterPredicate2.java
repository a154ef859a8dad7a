package app.support;

import com.torlera.core.models.views.AfterSearchFilterSection;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Keeps filter values flagged selected. Any other element type throws ClassCastException.
 */
public final class SelectedFilterPredicate2 implements Predicate {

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
    public final boolean test(final Object obj) {
        final boolean flag = ((AfterSearchFilterSection.FilterValue) obj).isSelected();
        return flag;
    }
}
