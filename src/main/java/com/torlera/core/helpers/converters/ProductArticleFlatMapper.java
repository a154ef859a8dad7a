/*
 * Stateless flat-map step in which each product becomes zero or more articles. A product whose
 * stream is empty adds nothing to the merged stream.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.BranchStockResponse;

import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Flat-map function giving the articles of one stock product, via BranchSearchConverter.articlesOf.
 */
public final class ProductArticleFlatMapper implements Function<BranchStockResponse.Product, Stream<BranchStockResponse.Article>> {
    @Override
    public Stream<BranchStockResponse.Article> apply(BranchStockResponse.Product product) {
        return BranchSearchConverter.articlesOf(product);
    }
}
