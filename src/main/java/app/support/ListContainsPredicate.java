package app.support;

import j$.util.function.Predicate$_CC;

import java.util.List;
import java.util.function.Predicate;

/**
 * True when the tested string is in the list, compared with equals, so matching is exact and
 * case-sensitive. Non-strings throw ClassCastException.
 */
public final class ListContainsPredicate implements Predicate {

    public final List<String> values;

    /**
     * Holds the list by reference, so later changes to it affect test results.
     */
    public ListContainsPredicate(List<String> list) {
        values = list;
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
        boolean flag = values.contains((String) obj);
        return flag;
    }
}
