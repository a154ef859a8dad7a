/*
 * Raw BiConsumer combiner for a three-argument collect. Because the second list is appended after
 * the first, items of earlier partial results stay ahead of later ones.
 */
package com.torlera.core.helpers.converters;

import java.util.List;
import java.util.function.BiConsumer;

/**
 * Appends a second partial result to the first, for parallel collection.
 */
public final class ChatMessageDisplayItemCombiner implements BiConsumer {

    @Override
    public final void accept(Object first, Object second) {
        ((List) first).addAll((List) second);
    }
}
