/*
 * Predicate that accepts an order template item when it matches one fixed article, leaving the
 * matching rule to OrderTemplateDetailConverter.matchesArticle.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetMultipleProductDataResponse;
import com.torlera.core.models.services.GetDalteRioResponse;

import java.util.function.Predicate;

public final class ArticlePredicate implements Predicate<GetDalteRioResponse.OrderTemplateItem> {

    /**
     * Set once in the constructor and used as the first argument of every test call.
     */
    public final GetMultipleProductDataResponse.MultipleProductArticle article;

    public ArticlePredicate(GetMultipleProductDataResponse.MultipleProductArticle article) {
        this.article = article;
    }

    @Override
    public final boolean test(GetDalteRioResponse.OrderTemplateItem it) {
        return OrderTemplateDetailConverter.matchesArticle(this.article, it);
    }
}
