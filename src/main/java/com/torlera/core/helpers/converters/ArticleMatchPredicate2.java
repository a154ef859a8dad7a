package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate matching stock articles against one cart item via
 * BranchSearchConverter.matchesCartItem.
 */
public final class ArticleMatchPredicate2 implements Predicate {
    public final GetShoppingCartResponse.Item item;

    public ArticleMatchPredicate2(GetShoppingCartResponse.Item item) {
        this.item = item;
    }

    @Override
    public final boolean test(Object obj) {
        return BranchSearchConverter.matchesCartItem(this.item, (BranchStockResponse.Article) obj);
    }

    /**
     * and, negate and or use the standard Predicate default behaviour.
     */
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }
}
