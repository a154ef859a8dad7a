/*
 * Wraps a shopping-cart response as a predicate over stock articles, so articles can be filtered
 * against the cart. The match is decided by PredicateFactory.matchesArticle. The and, negate and
 * or methods only forward to the interface defaults.
 */
package app.shop2;

import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class CartItemPredicate implements Predicate {

    public final GetShoppingCartResponse cart;

    public CartItemPredicate(GetShoppingCartResponse cart) {
        this.cart = cart;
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
     * The raw Predicate receives Object. Anything that is not a BranchStockResponse.Article throws
     * ClassCastException at the cast.
     */
    @Override
    public final boolean test(Object storageArticle) {
        return PredicateFactory.matchesArticle(cart, (BranchStockResponse.Article) storageArticle);
    }
}
