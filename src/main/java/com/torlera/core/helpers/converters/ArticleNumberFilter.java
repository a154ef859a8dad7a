/*
 * Wraps an article-number check as a java.util.function.Predicate so it can be handed to stream
 * filters. test casts each element to BranchStockResponse.Article and passes it with the stored
 * number to BranchSearchConverter.hasNumber, which makes the decision.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.BranchStockResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class ArticleNumberFilter implements Predicate {
        public final String articleNumber;

        public ArticleNumberFilter(String articleNumber) {
            this.articleNumber = articleNumber;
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
            // Elements that are not BranchStockResponse.Article make the cast throw
            // ClassCastException, so use it only on streams of articles.
            return BranchSearchConverter.hasNumber(articleNumber, (BranchStockResponse.Article) obj);
        }

    }
