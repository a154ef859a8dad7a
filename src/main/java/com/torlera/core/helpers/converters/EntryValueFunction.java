/*
 * Returns the entry's Double key, so an entry of 2.5 paired with a branch maps to 2.5 as the new
 * value, with the branch dropped.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.Branch;

import java.util.Map;
import java.util.function.Function;

/**
 * Value function that takes the distance of a distance-to-branch entry.
 */
public final class EntryValueFunction implements Function<Map.Entry<Double, Branch>, Double> {
    @Override
    public Double apply(Map.Entry<Double, Branch> entry) {
        return entry.getKey();
    }
}
