/*
 * Finds the scale (tiered) prices of one article in a product response and maps them through
 * ScalePriceConverter2, serving as an RxJava two-argument function.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetSingleProductDataResponse;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class ScalePriceConverter implements BiFunction {
    private final ScalePriceConverter2 mapper;

    public ScalePriceConverter(ScalePriceConverter2 mapper) {
        this.mapper = mapper;
    }

    /**
     * Stops at the first article whose number matches, even if it has no scale-price info. No
     * match or null info gives an empty list, never null.
     */
    public List findScalePrices(GetSingleProductDataResponse product, String articleNumber) {

        List result = new ArrayList();
        List<GetSingleProductDataResponse.Article> articles = product.getArticles();
        for (GetSingleProductDataResponse.Article article : articles) {
            if (article.getNumber().equals(articleNumber)) {
                if (article.getScalePriceInfos() != null)
                    result.addAll(mapper.apply(article.getScalePriceInfos()));
                break;
            }
        }
        return result;
    }

    @Override
    public Object apply(Object o1, Object o2) {
        GetSingleProductDataResponse product = (GetSingleProductDataResponse) o1;
        String articleNumber = (String) o2;

        return findScalePrices(product, articleNumber);
    }
}
