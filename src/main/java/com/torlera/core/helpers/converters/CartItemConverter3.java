/*
 * Converts a cart display item back into a shopping cart service item by copying its fields one by
 * one. It stamps every item with the same fixed media code and a price of -1.0.
 */
package com.torlera.core.helpers.converters;

import io.reactivex.functions.Function;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.views.CartDisplayItem;

public class CartItemConverter3 implements Function {
    public GetShoppingCartResponse.Item toCartItem(CartDisplayItem.CartItem cartItem) {
        GetShoppingCartResponse.Item item = new GetShoppingCartResponse.Item();
        item.setProduct(cartItem.getProductNo());
        item.setCount(cartItem.getAmountInt());
        item.setName(cartItem.getName());
        item.setDesignation(cartItem.getDesignation());
        item.setText1(cartItem.getPositionText());
        item.setCostUnit(cartItem.getCostCenter());
        item.setCostUnitType(cartItem.getCostCenterType());
        // The display identifiers map to different service fields: identifier goes to EAN and
        // identifier2 to article.
        item.setEan(cartItem.getIdentifier());
        item.setArticle(cartItem.getIdentifier2());
        item.setPu(cartItem.getPackagingSize());
        item.setImageUrl(cartItem.getImageUrl());
        item.setMediaCode("FC013");
        item.setPrice(-1.0);
        return item;
    }

    @Override
    public Object apply(Object input) {
        return this.toCartItem((CartDisplayItem.CartItem) input);
    }
}
