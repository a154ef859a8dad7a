/*
 * Binary operator that adds two boxed Integers and returns the boxed sum, for use as a reduce
 * step.
 */
package com.torlera.core.helpers.converters;

import java.util.function.BiFunction;

import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Function;

public final class IntSumOperator implements BinaryOperator {

    public IntSumOperator() {
    }

    public BiFunction andThen(Function function) {
        return BinaryOperator.super.andThen(function);
    }

    @Override
    public final Object apply(Object first, Object second) {
        // A null argument throws NullPointerException on unboxing, and the sum wraps on overflow,
        // so Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
        return Integer.valueOf(((Integer) first).intValue() + ((Integer) second).intValue());
    }
}
