/*
 * Merge function for Collectors.toMap that never merges. apply always throws IllegalStateException
 * with the message "Duplicate key" followed by the first value, so any key collision stops the
 * collection.
 */
package com.torlera.core.helpers.converters;

import java.util.function.BiFunction;

import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Function;

/**
 * Merge function for branch distance maps; duplicate keys are rejected.
 */
public final class MergeDoubles implements BinaryOperator<Double> {
    public BiFunction andThen(Function function) {
        return BinaryOperator.super.andThen(function);
    }

    @Override
    public Double apply(Double first, Double second) {
        return BranchSearchConverter.mergeDistances(first, second);
    }
}
