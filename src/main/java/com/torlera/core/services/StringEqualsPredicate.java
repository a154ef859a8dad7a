package com.torlera.core.services;

import java.util.function.Predicate;

/**
 * A predicate that is for testing string equality.
 */
public final class StringEqualsPredicate implements Predicate<String> {
    /**
     * Must be non-null, because test calls equals on it.
     */
    public final String value;

    public StringEqualsPredicate(final String value) {
        this.value = value;
    }

    @Override
    public final boolean test(final String value) {
        // A null argument yields false, as String.equals does for null.
        return this.value.equals(value);
    }
}
