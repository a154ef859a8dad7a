/*
 * Tests whether an element is in a fixed list of strings, for stream filters such as those in
 * EncoreActionsHelper.matchesFilters.
 */
package app.support;

import java.util.function.Predicate;

import java.util.List;
import java.util.function.Predicate;

public final class ListContainsPredicate implements Predicate {

    public final List<String> values;

    public ListContainsPredicate(List<String> list) {
        // Keeps the caller's list, not a copy, so later changes to it change the test.
        values = list;
    }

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
        boolean flag = values.contains((String) obj);
        return flag;
    }
}
