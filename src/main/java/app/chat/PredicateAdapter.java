/*
 * Adapts a Callback2 to a raw java.util.function.Predicate by handing the held callback and each
 * tested object to ChatFragment.testPredicate.
 */
package app.chat;

import callbacks.Callback2;

import java.util.function.Predicate;

public final class PredicateAdapter implements Predicate {
    public final Callback2 source;

    public PredicateAdapter(Callback2 source) {
        this.source = source;
    }

    @Override
    public final boolean test(Object obj) {
        return ChatFragment.testPredicate(source, obj);
    }
}
