/*
 * Wraps one cart item as a raw Predicate, so a stream of branch stock articles can be filtered
 * down to those that BranchSearchConverter.hasNumber reports as matching that item's article
 * number.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

/**
 * Predicate matching stock articles against one cart item via
 * BranchSearchConverter.hasNumber on the item's article number.
 */
public final class ArticleMatchPredicate2 implements Predicate {
    public final GetShoppingCartResponse.Item item;

    public ArticleMatchPredicate2(GetShoppingCartResponse.Item item) {
        this.item = item;
    }

    @Override
    public final boolean test(Object obj) {
        // The argument is cast to a stock article, so testing any other type throws
        // ClassCastException.
        return BranchSearchConverter.hasNumber(this.item.getArticle(), (BranchStockResponse.Article) obj);
    }

    /**
     * and, negate and or only delegate to the interface defaults.
     */
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }
}
