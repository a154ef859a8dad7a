/*
 * Produces the customer order number rows for checkout, usable as an RxJava BiFunction over the
 * order number settings and the current number.
 */
package checkout.display;

import app.support.LocalizedStrings;

import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.CheckoutDisplayItem;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class OrderNumberDisplayBuilder implements BiFunction {
    private final ItemDisplayBuilder itemBuilder;

    public OrderNumberDisplayBuilder(ItemDisplayBuilder itemDisplayBuilder) {
        this.itemBuilder = itemDisplayBuilder;
    }

    public List<CheckoutDisplayItem> buildItems(LoginResponse.OrderNumberSettings orderNumberSettings, String customerOrderNo) {
        ArrayList arrayList = new ArrayList();
        // Rows appear only when order numbers are active and not drawn from a number pool;
        // otherwise the list is empty. A missing number shows the not-set text through the shared
        // item builder.
        if (orderNumberSettings.isActive() && !orderNumberSettings.isNumberPool()) {
            arrayList.add(new CheckoutDisplayItem().setType(3));
            arrayList.add(this.itemBuilder.createItem(LocalizedStrings.translate("cart_edit_order_number"), "order_no", customerOrderNo, LocalizedStrings.translate("customer_order_no_not_set")));
        }
        return arrayList;
    }

    @Override
    public Object apply(Object settings, Object customerOrderNo) {
        return buildItems((LoginResponse.OrderNumberSettings) settings, (String) customerOrderNo);
    }
}
