/*
 * Lets price articles be mapped to text in a stream or collection pipeline. It holds no state, so
 * one instance can be shared across calls.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetArticlesPriceResponse;

import java.util.function.Function;

/**
 * Maps a price article to its price text, via AfterSearchConverter.priceText.
 */
public final class ArticlePriceFunction implements Function<GetArticlesPriceResponse.Article, String> {
    @Override
    public String apply(GetArticlesPriceResponse.Article article) {
        return AfterSearchConverter.priceText(article);
    }
}
