/*
 * Maps one stored cart row to the shopping-cart response item. Most fields are copied one to one,
 * but the numeric cost-center type becomes a text label. apply lets the class be used directly as
 * an RxJava mapping function.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.Cart;
import com.torlera.core.models.services.GetShoppingCartResponse;

import io.reactivex.functions.Function;

public class CartToItemConverter implements Function {

    public GetShoppingCartResponse.Item toItem(Cart cart) {
        GetShoppingCartResponse.Item item = new GetShoppingCartResponse.Item();
        item.setCount(cart.getAmount());
        item.setEan(cart.getEan());
        item.setCostUnit(cart.getCostCenter());
        // Type 1 maps to COSTCENTER and type 2 to PROJECTNUMBER. Every other value, including 0
        // and negative numbers, falls through to CONTRACTNUMBER.
        if (cart.getCostCenterType() == 1) {
            item.setCostUnitType("COSTCENTER");
        } else if (cart.getCostCenterType() == 2) {
            item.setCostUnitType("PROJECTNUMBER");
        } else {
            item.setCostUnitType("CONTRACTNUMBER");
        }
        item.setMediaCode(cart.getMediaCode());
        item.setArticle(cart.getArticleNumber());
        item.setCondition(cart.getPriceCondition());
        item.setProduct(cart.getProductNumber());
        item.setPu(cart.getPackagingSize());
        item.setName(cart.getName());
        item.setDesignation(cart.getDesignation());
        item.setImageUrl(cart.getImageUrl());
        item.setPrice(cart.getPrice());
        item.setCurrency(cart.getPriceCurrency());
        // The cart row's own ID is reused as the item UUID.
        item.setItemUUID(cart.getId());
        item.setText1(cart.getPositionText());
        return item;
    }

    /**
     * The argument is cast to Cart, so any other type throws ClassCastException.
     */
    @Override
    public Object apply(Object cart) {
        return toItem((Cart) cart);
    }
}
