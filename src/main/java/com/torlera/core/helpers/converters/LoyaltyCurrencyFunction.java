/*
 * Wraps LoyaltyProgramScoreConverter.findCurrencyName as a raw Function bound to a fixed code. It
 * maps each loyalty program currency to whatever that helper returns.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.ConfigResponse;

import java.util.function.Function;

import java.util.function.Function;

public final class LoyaltyCurrencyFunction implements java.util.function.Function {
    public final String code;

    public LoyaltyCurrencyFunction(String code) {
        this.code = code;
    }

    @Override
    public final Object apply(Object item) {
        // The item is cast to ConfigResponse.LoyaltyProgramCurrency, so any other input fails with
        // a ClassCastException.
        return LoyaltyProgramScoreConverter.findCurrencyName(this.code, (ConfigResponse.LoyaltyProgramCurrency)item);
    }

    /**
     * andThen and compose forward to the default implementations in Function.
     */
    public Function andThen(Function after) {
        return Function.super.andThen(after);
    }

    public Function compose(Function before) {
        return Function.super.compose(before);
    }
}
