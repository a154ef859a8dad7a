/*
 * Combiner for stream collect: appends the second partial ArrayList into the first, which collect
 * keeps as the result.
 */
package com.torlera.core.helpers.converters;

import java.util.ArrayList;
import java.util.function.BiConsumer;

public final class ArrayListAppender implements BiConsumer<ArrayList, ArrayList> {
    @Override
    public void accept(ArrayList first, ArrayList second) {
        first.addAll(second);
    }
}
