package app.shop2;

import com.torlera.core.models.services.CreateShoppingCartResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

/**
 * Predicate over error articles that is true when PredicateFactory.matchesErrorArticle pairs
 * the captured cart item with the article. A non-ErrorArticle argument throws ClassCastException.
 */
public final class ErrorArticleMatcher implements Predicate {
    public final GetShoppingCartResponse.Item item;

    public ErrorArticleMatcher(GetShoppingCartResponse.Item item) {
        this.item = item;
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
        return PredicateFactory.matchesErrorArticle(this.item, (CreateShoppingCartResponse.ErrorArticle) obj);
    }
}
