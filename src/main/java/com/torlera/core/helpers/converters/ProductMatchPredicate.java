package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

/**
 * Stream predicate bound to one cart item. test defers to CartSummaryConverter.matchesProduct. The
 * and, or and negate methods forward to the shared Predicate defaults.
 */
public final class ProductMatchPredicate implements Predicate<BranchStockResponse.Product> {

    public final GetShoppingCartResponse.Item cartItem;

    public ProductMatchPredicate(GetShoppingCartResponse.Item cartItem) {
        this.cartItem = cartItem;
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public boolean test(BranchStockResponse.Product product) {
        return CartSummaryConverter.matchesProduct(cartItem, product);
    }
}
