/*
 * Produces the cost center rows for checkout, usable as an RxJava BiFunction that combines cost
 * unit settings with the current cost unit string.
 */
package checkout.display;

import app.support.CostUnitUtils;
import app.support.LocalizedStrings;

import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.CheckoutDisplayItem;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class CostUnitDisplayBuilder implements BiFunction {
    private final ItemDisplayBuilder itemBuilder;

    public CostUnitDisplayBuilder(ItemDisplayBuilder itemDisplayBuilder) {
        this.itemBuilder = itemDisplayBuilder;
    }

    public List<CheckoutDisplayItem> buildItems(LoginResponse.CostUnitSettings costUnitSettings, String costUnit) {
        ArrayList arrayList = new ArrayList();
        // Without an active head unit the result is an empty list rather than null. With one, a
        // type-3 item precedes the cost center row.
        if (CostUnitUtils.hasActiveHeadUnit(costUnitSettings)) {
            arrayList.add(new CheckoutDisplayItem().setType(3));
            CheckoutDisplayItem item = this.itemBuilder.createItem(LocalizedStrings.translate("costcenter"), "cost_unit", costUnit, LocalizedStrings.translate("cart_item_no_costunit"));
            // The row is always added but is enabled only when the head-level cost unit may be
            // changed. A null or empty cost unit shows the no-cost-unit text instead.
            item.setEnabled(costUnitSettings.isCostUnitOnHEADChangeable());
            arrayList.add(item);
        }
        return arrayList;
    }

    @Override
    public Object apply(Object settings, Object costUnit) {
        return buildItems((LoginResponse.CostUnitSettings) settings, (String) costUnit);
    }
}
