/*
 * RxJava BiFunction that turns a coupon code and its JSON item text into coupon items for a
 * transfer order. toCouponItems parses the JSON into a check-coupon Item with a default Gson
 * instance. It copies the article number, position type and quantity unit into one CouponItem.
 */
package com.torlera.core.helpers.converters;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.torlera.core.models.services.fendemex.FendeMexCheckCouponResponse;
import com.torlera.core.models.services.fendemex.FendeMexTransferOrderRequest;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CouponItemConverter implements BiFunction {
    @Override
    public Object apply(Object coupon, Object json) {
        return toCouponItems((String) coupon, (String) json);
    }

    /**
     * An empty coupon returns an empty list without reading json. A null coupon still parses.
     */
    public List<FendeMexTransferOrderRequest.CouponItem> toCouponItems(String coupon, String json) {
        if ("".equals(coupon)) {
            return new ArrayList();
        }
        try {
            // A new Gson is built on each call, and no settings are shared between calls.
            FendeMexCheckCouponResponse.Item item = new GsonBuilder().create().fromJson(json, FendeMexCheckCouponResponse.Item.class);
            FendeMexTransferOrderRequest.CouponItem couponItem = new FendeMexTransferOrderRequest.CouponItem();
            couponItem.setArticleNumber(item.getArticleNumber());
            couponItem.setPositionType(item.getPositionType());
            couponItem.setQuantityUnit(item.getQuantityUnit());
            // The success result is an immutable single-element list. The other returns give
            // mutable empty lists.
            return Collections.singletonList(couponItem);
        } catch (JsonSyntaxException e) {
            // Only malformed JSON is caught. It is printed and turned into an empty list, while
            // other runtime exceptions reach the caller.
            e.printStackTrace();
            return new ArrayList();
        }
    }
}
