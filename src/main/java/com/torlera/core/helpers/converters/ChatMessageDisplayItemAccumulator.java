/*
 * Raw BiConsumer accumulator for a three-argument collect that appends one message's item list to
 * the running list, mutating the first argument. Both arguments must be Lists, or the casts throw
 * ClassCastException.
 */
package com.torlera.core.helpers.converters;

import java.util.List;
import java.util.function.BiConsumer;

/**
 * Adds the display items of one message to the collected list.
 */
public final class ChatMessageDisplayItemAccumulator implements BiConsumer {

    @Override
    public final void accept(Object collected, Object messageItems) {
        ((List) collected).addAll((List) messageItems);
    }
}
