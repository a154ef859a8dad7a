/*
 * Renders a list of cart items as plain text for an email. Each item becomes one
 * newline-terminated line of count, product and name.
 */
package app.support;

import com.torlera.core.models.services.GetShoppingCartResponse;

import java.util.List;

public final class CartEmailText {

    private CartEmailText() {
    }

    /**
     * One line per cart item: count, article number and name, e.g. "4 x 0123 Screw".
     */
    public static String buildCartEmailText(List<GetShoppingCartResponse.BaseItem> items) {
        StringBuilder text = new StringBuilder();
        for (GetShoppingCartResponse.BaseItem item : items) {
            // Every line ends in '\n', including the last, so a non-empty result always ends with
            // a newline and an empty list gives "".
            text.append(item.getCount()).append(" x ").append(item.getProduct()).append(' ')
                    .append(item.getName()).append('\n');
        }
        return text.toString();
    }
}
