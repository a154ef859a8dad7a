/*
 * Maps one shopping-cart response item onto a Cart database model, copying its fields one to one
 * and formatting the VAT into a tax text; apply exposes this as an RxJava Function.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.Cart;
import com.torlera.core.models.services.GetShoppingCartResponse;

import app.support.FormatUtils;
import io.reactivex.functions.Function;

/**
 * Stateless converter for converting CartItem to Cart model.
 */
public class CartItemMapper implements Function {

    /** Wandelt einzelne Warenkorbposition in Datenbank-Model um. */
    public Cart toCart(GetShoppingCartResponse.Item item) {
        Cart cart = new Cart();
        cart.setId(item.getItemUUID());
        cart.setProductNumber(item.getProduct());
        cart.setAmount(item.getCount());
        cart.setName(item.getName());
        cart.setDesignation(item.getDesignation());
        cart.setPackagingSize(item.getPu());
        cart.setArticleNumber(item.getArticle());
        cart.setEan(item.getEan());
        cart.setPositionText(item.getText1());
        cart.setImageUrl(item.getImageUrl());
        cart.setMediaCode(item.getMediaCode());
        cart.setPrice(item.getPrice());
        cart.setPriceCondition(item.getCondition());
        cart.setPriceCurrency(item.getCurrency());
        cart.setTaxInfo(FormatUtils.formatVat(item.getVat(), item.getCurrency()));
        cart.setCostCenter(item.getCostUnit());
        // Kostenstellentyp uebernehmen, falls vorhanden
        if (item.getCostUnit() != null) {
            if (item.getCostUnitType().equals("COSTCENTER")) {
                cart.setCostCenterType(1);
            } else if (item.getCostUnitType().equals("PROJECTNUMBER")) {
                cart.setCostCenterType(2);
            } else {
                cart.setCostCenterType(3);
            }
        }
        return cart;
    }

    @Override
    public Object apply(Object param) {
        return toCart((GetShoppingCartResponse.Item) param);
    }
}
