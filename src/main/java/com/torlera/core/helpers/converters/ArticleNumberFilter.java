package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.BranchStockResponse;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Stream predicate that keeps BranchStockResponse.Article entries, using
 * BranchStockConverter.hasArticleNumber with the stored article number.
 */
public final class ArticleNumberFilter implements Predicate {
        public final String articleNumber;

        public ArticleNumberFilter(String articleNumber) {
            this.articleNumber = articleNumber;
        }

        /**
         * and, negate and or delegate to the standard Predicate combinators.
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

        /**
         * Casts its argument; anything other than an Article throws ClassCastException.
         */
        @Override
        public final boolean test(Object obj) {
            return BranchStockConverter.hasArticleNumber(articleNumber, (BranchStockResponse.Article) obj);
        }

    }
