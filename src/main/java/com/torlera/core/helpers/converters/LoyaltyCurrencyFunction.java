package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.ConfigResponse;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Function bound to a currency code. Items must be ConfigResponse.LoyaltyProgramCurrency, or the
 * cast throws ClassCastException.
 */
public final class LoyaltyCurrencyFunction implements java.util.function.Function {
    public final String code;

    public LoyaltyCurrencyFunction(String code) {
        this.code = code;
    }

    @Override
    public final Object apply(Object item) {
        return LoyaltyCurrencyConverter.convertLoyaltyCurrency(this.code, (ConfigResponse.LoyaltyProgramCurrency)item);
    }

    /**
     * andThen and compose forward to the default implementations in Function$_CC.
     */
    public Function andThen(Function after) {
        return Function$_CC.$default$andThen(this, after);
    }

    public Function compose(Function before) {
        return Function$_CC.$default$compose(this, before);
    }
}
