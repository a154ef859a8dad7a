package app.shop2;

import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches stock articles against the fixed cart through PredicateFactory.matchesArticle.
 */
public final class CartItemPredicate implements Predicate {

    public final GetShoppingCartResponse cart;

    public CartItemPredicate(GetShoppingCartResponse cart) {
        this.cart = cart;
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
    public final boolean test(Object storageArticle) {
        return PredicateFactory.matchesArticle(cart, (BranchStockResponse.Article) storageArticle);
    }
}
