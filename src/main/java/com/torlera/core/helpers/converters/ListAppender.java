/*
 * Accumulator for stream collect: appends every element of one List into the ArrayList being
 * built.
 */
package com.torlera.core.helpers.converters;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public final class ListAppender implements BiConsumer<ArrayList, List> {
    @Override
    public void accept(ArrayList arrayList, List list) {
        arrayList.addAll(list);
    }
}
