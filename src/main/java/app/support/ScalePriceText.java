/*
 * Supplies the footer shown under a cart item's scale prices, read from LocalizedStrings under one
 * fixed translation key.
 */
package app.support;

import com.torlera.core.models.views.CartDisplayItem;

public final class ScalePriceText {

    private ScalePriceText() {
    }

    /**
     * The footer of a cart item's scale price list, the same text the product detail shows.
     */
    public static String buildScalePriceText(CartDisplayItem.CartItem cartItem) {
        return LocalizedStrings.translate("productdetail_scaled_prices_footer_text");
    }
}
