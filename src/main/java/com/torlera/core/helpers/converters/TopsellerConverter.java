/*
 * Maps a top-seller response to display rows as an RxJava one-argument function.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.TopsellerResponse;
import com.torlera.core.models.views.DisplayItem;

import io.reactivex.functions.Function;
import app.support.LocalizedStrings;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class TopsellerConverter implements Function {
    /**
     * A null or empty product list gives an empty list. Each row carries the product number both
     * in the formatted second subtitle and as identifier1, and a missing image URL becomes an
     * empty string.
     */
    public List toDisplayItems(TopsellerResponse response) {
        List result = new ArrayList();
        if (response.getProducts() != null && response.getProducts().size() > 0) {
            for (TopsellerResponse.Product product : response.getProducts()) {
                result.add(new DisplayItem()
                        .setTitle(product.getName())
                        .setSubtitle(product.getDesignation())
                        .setSubtitle2(MessageFormat.format(LocalizedStrings.translate("subscription_detail_articlenumber"), product.getNumber()))
                        .setImageUrl(product.getImageUrl() != null ? product.getImageUrl() : "")
                        .setIdentifier1(product.getNumber()));
            }
        }
        return result;
    }

    @Override
    public Object apply(Object o) {
        TopsellerResponse response = (TopsellerResponse) o;
        return toDisplayItems(response);
    }
}
