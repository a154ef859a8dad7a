/*
 * Creates the standard type-0 checkout row with an h3 title, also exposed as an RxJava Function4
 * over untyped arguments.
 */
package checkout.display;

import com.torlera.core.models.views.CheckoutDisplayItem;

import io.reactivex.functions.Function4;

public class ItemDisplayBuilder implements Function4 {
    @Override
    public Object apply(Object title, Object identifier, Object value, Object fallback) {
        return convert(title, identifier, value, fallback);
    }

    public Object convert(Object title, Object identifier, Object value, Object fallback) {
        return createItem((String) title, (String) identifier, (String) value, (String) fallback);
    }

    public CheckoutDisplayItem createItem(String title, String identifier, String value, String fallback) {
        // The fallback replaces a null or empty value, so value "" with fallback "none" gives
        // subtitle "none".
        return new CheckoutDisplayItem().setTitle(title).setTitleStyle("h3").setSubtitle((value == null || value.isEmpty()) ? fallback : value).setIdentifier(identifier).setType(0);
    }
}
