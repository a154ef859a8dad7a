/*
 * Produces the shipping address rows for checkout: a type-1 title row followed by the address row,
 * combinable as an RxJava BiFunction.
 */
package checkout.display;

import app.support.LocalizedStrings;

import com.torlera.core.models.views.CheckoutDisplayItem;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressDisplayBuilder implements BiFunction {
    public List<CheckoutDisplayItem> buildItems(String address, String addressTitle) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new CheckoutDisplayItem().setType(1).setTitle(LocalizedStrings.translate("STR_APPROVAL_ADDRESS_SHIPPING")));
        // A null or empty address replaces both title and subtitle with the empty-address text and
        // hint, discarding any given title. The list always has two items.
        if (address == null || address.isEmpty()) {
            addressTitle = LocalizedStrings.translate("shipping_address_empty");
            address = LocalizedStrings.translate("shipping_address_empty_hint");
        }
        arrayList.add(new CheckoutDisplayItem().setTitle(addressTitle).setSubtitle(address).setTitleStyle("radioTitleEnabled").setIdentifier("shipping_address").setType(0));
        return arrayList;
    }

    @Override
    public Object apply(Object address, Object addressTitle) {
        return buildItems((String) address, (String) addressTitle);
    }
}
