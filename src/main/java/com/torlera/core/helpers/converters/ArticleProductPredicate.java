/*
 * Stream filter that keeps price articles whose product equals the captured one, by calling
 * AfterSearchConverter.articleMatches. priceOf creates one per lookup. A null captured product
 * throws on the first test, and a non-article element throws ClassCastException.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetArticlesPriceResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class ArticleProductPredicate implements Predicate {
    public final String product;

    public ArticleProductPredicate(String product) {
        this.product = product;
    }

    @Override
    public final boolean test(Object obj) {
        return AfterSearchConverter.articleMatches(this.product, (GetArticlesPriceResponse.Article) obj);
    }

    /**
     * negate, and, and or only forward to Predicate's default implementations.
     */
    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }
}
