/*
 * Turns cart items into the article list of a coupon-check request. Positions are numbered from 1
 * in list order, every article gets the same plant and the quantity unit ST, and the quantity is
 * the item's amount converted through its packaging unit by QuantityFormatter.calculateQuantity.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.FendeMexCartItem;
import com.torlera.core.models.services.fendemex.FendeMexCheckCouponRequest;

import app.support.QuantityFormatter;

import java.util.ArrayList;
import java.util.List;

public class FendeMexCouponArticleConverter {

    public List<FendeMexCheckCouponRequest.Article> buildCheckCouponArticles(final List<FendeMexCartItem> cartItems,
                                                                   final String plant) {
        int position = 1;
        final List<FendeMexCheckCouponRequest.Article> checkCouponArticles = new ArrayList<>();
        for (FendeMexCartItem cartItem : cartItems) {
            final FendeMexCheckCouponRequest.Article checkCouponArticle = new FendeMexCheckCouponRequest.Article();
            // The position is sent as a string, so the first item gets "1" and the third "3".
            checkCouponArticle.setPosition(String.valueOf(position));
            checkCouponArticle.setPlant(plant);
            checkCouponArticle.setArticleNumber(cartItem.getArticleNumber());
            checkCouponArticle.setQuantityUnit("ST");
            checkCouponArticle.setQuantity(QuantityFormatter.calculateQuantity(cartItem.getAmount(), cartItem.getPu()));
            checkCouponArticles.add(checkCouponArticle);
            position++;
        }
        return checkCouponArticles;
    }

}
