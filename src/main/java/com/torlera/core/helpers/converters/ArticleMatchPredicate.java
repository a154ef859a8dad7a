package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

/**
 * Stream predicate bound to one cart item. test defers to CartSummaryConverter.matchesArticle. The
 * and, or and negate methods forward to the shared Predicate defaults.
 */
public final class ArticleMatchPredicate implements Predicate<BranchStockResponse.Article> {

    public final GetShoppingCartResponse.Item cartItem;

    public ArticleMatchPredicate(GetShoppingCartResponse.Item cartItem) {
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
    public boolean test(BranchStockResponse.Article article) {
        return CartSummaryConverter.matchesArticle(cartItem, article);
    }
}
