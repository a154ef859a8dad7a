/*
 * Copies a view article into a new database cart item field by field: name, designation, article
 * number, EAN, amount, pu, price, currency, image URL and serial number. Nothing is converted or
 * validated.
 */
package com.torlera.core.helpers.converters;

import io.reactivex.functions.Function;
import com.torlera.core.models.database.FendeMexCartItem;
import com.torlera.core.models.views.FendeMexArticle;

public class FendeMexArticleConverter2 implements Function<FendeMexArticle, FendeMexCartItem> {

    @Override
    public FendeMexCartItem apply(FendeMexArticle article) {
        // Each call builds a new cart item rather than reusing one.
        FendeMexCartItem cartItem = new FendeMexCartItem();
        cartItem.setName(article.getName());
        cartItem.setDesignation(article.getDesignation());
        cartItem.setArticleNumber(article.getArticleNumber());
        cartItem.setEan(article.getEan());
        cartItem.setAmount(article.getAmount());
        cartItem.setPu(article.getPu());
        cartItem.setPrice(article.getPrice());
        cartItem.setCurrency(article.getCurrency());
        cartItem.setImageUrl(article.getImageUrl());
        cartItem.setSerialNumber(article.getSerialNumber());
        return cartItem;
    }

}
