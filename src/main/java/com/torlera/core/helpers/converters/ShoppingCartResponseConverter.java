/*
 * Wraps locally stored Cart records into a GetShoppingCartResponse, as an RxJava Function. Each
 * record is converted by CartToItemConverter, in list order, and the items go into a new cart on
 * the response. Other response and cart fields are left unset.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.Cart;
import com.torlera.core.models.services.GetShoppingCartResponse;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartResponseConverter implements Function {

    private final CartToItemConverter cartItemConverter;

    public ShoppingCartResponseConverter(CartToItemConverter cartItemConverter) {
        this.cartItemConverter = cartItemConverter;
    }

    public GetShoppingCartResponse toShoppingCartResponse(List carts) {
        GetShoppingCartResponse response = new GetShoppingCartResponse();
        List <GetShoppingCartResponse.Item> items = new ArrayList<>();
        // Each stored record yields exactly one item, so an empty list gives a response whose cart
        // holds an empty item list rather than null.
        for (Cart cart : (List<Cart>) carts) {
            items.add(cartItemConverter.toItem(cart));
        }
        // The cart must be attached to the response before setItems is called on
        // response.getCart().
        GetShoppingCartResponse.Cart cart = new GetShoppingCartResponse.Cart();
        response.setCart(cart);
        response.getCart().setItems(items);
        return response;
    }

    @Override
    public Object apply(Object t) {
        return toShoppingCartResponse((List) t);
    }
}
