/*
 * Function that maps a shopping cart item to the result of BranchSearchConverter.findArticle over
 * the captured list. The same list is reused for every item in the stream. Elements that are not
 * cart items throw ClassCastException.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetShoppingCartResponse;

import java.util.function.Function;

import java.util.List;
import java.util.function.Function;

public final class ShoppingCartItemFunction implements Function {
    public final List items;

    public ShoppingCartItemFunction(List items) {
        this.items = items;
    }

    @Override
    public final Object apply(Object obj) {
        return BranchSearchConverter.findArticle(this.items, (GetShoppingCartResponse.Item) obj);
    }

    /**
     * andThen and compose forward to Function's default implementations.
     */
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
