/*
 * Reads an entry keyed by distance and returns its branch value. This inverts the pairing so the
 * branch can become the key of a new mapping.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.Branch;

import java.util.Map;
import java.util.function.Function;

/**
 * Key function that takes the branch of a distance-to-branch entry.
 */
public final class EntryKeyFunction implements Function<Map.Entry<Double, Branch>, Branch> {
    @Override
    public Branch apply(Map.Entry<Double, Branch> entry) {
        return entry.getValue();
    }
}
