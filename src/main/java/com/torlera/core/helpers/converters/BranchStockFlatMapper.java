/*
 * Expands one branch stock into a stream of its articles, so a flatMap over many branch stocks
 * yields one flat stream. For example, two stocks with 3 and 2 articles give 5 articles.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.BranchStockResponse;

import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Flat-map function giving all articles of one branch stock, via
 * BranchSearchConverter.articlesOfBranchStock.
 */
public final class BranchStockFlatMapper implements Function<BranchStockResponse.BranchStock, Stream<BranchStockResponse.Article>> {
    @Override
    public Stream<BranchStockResponse.Article> apply(BranchStockResponse.BranchStock branchStock) {
        return BranchSearchConverter.articlesOfBranchStock(branchStock);
    }
}
