package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Stream predicate bound to one cart item. test defers to CartStockConverter.matchesArticle. The
 * and, or and negate methods forward to the shared Predicate defaults.
 */
public final class ArticleMatchPredicate implements Predicate<BranchStockResponse.Article> {

    public final GetShoppingCartResponse.Item cartItem;

    public ArticleMatchPredicate(GetShoppingCartResponse.Item cartItem) {
        this.cartItem = cartItem;
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public boolean test(BranchStockResponse.Article article) {
        return CartStockConverter.matchesArticle(cartItem, article);
    }
}
