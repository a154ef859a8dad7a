/*
 * Maps a shopping cart item to its article value. Any other input type throws ClassCastException.
 */
package app.shop2;

import com.torlera.core.models.services.GetShoppingCartResponse;

import java.util.function.Function;

public final class CartItemArticleMapper implements Function {

    @Override
    public final Object apply(Object item) {
        return ((GetShoppingCartResponse.Item) item).getArticle();
    }
}
