package app.shop2;

import com.torlera.core.models.services.GetShoppingCartResponse;

import java.util.function.Predicate;

import java.util.List;
import java.util.function.Predicate;

/**
 * Predicate over cart items that is true when PredicateFactory.containsItem finds the item in
 * the captured list. A non-Item argument throws ClassCastException.
 */
public final class CartItemMatcher implements Predicate {
    public final List items;

    public CartItemMatcher(List items) {
        this.items = items;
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
    public final boolean test(Object obj) {
        return PredicateFactory.containsItem(this.items, (GetShoppingCartResponse.Item) obj);
    }
}
