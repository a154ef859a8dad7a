/*
 * Wraps one stock article as a predicate over shopping-cart items, so it can be handed to stream
 * or collection filters. The match itself is decided by PredicateFactory.matchesItem. The and,
 * negate and or methods only forward to the interface defaults.
 */
package app.shop2;

import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class ArticlePredicate implements Predicate {

    public final BranchStockResponse.Article article;

    public ArticlePredicate(BranchStockResponse.Article article) {
        this.article = article;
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

    /**
     * The predicate is raw, so the argument arrives as Object and is cast. Passing anything other
     * than a cart item throws ClassCastException.
     */
    @Override
    public final boolean test(Object cartItem) {
        return PredicateFactory.matchesItem(article, (GetShoppingCartResponse.Item) cartItem);
    }
}
