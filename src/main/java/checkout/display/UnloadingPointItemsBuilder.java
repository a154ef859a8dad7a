/*
 * Produces the unloading point and receiving point rows for checkout, usable as an RxJava
 * BiFunction over both strings.
 */
package checkout.display;

import app.support.LocalizedStrings;

import com.torlera.core.models.views.CheckoutDisplayItem;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class UnloadingPointItemsBuilder implements BiFunction {
    private final ItemDisplayBuilder itemBuilder;

    public UnloadingPointItemsBuilder(ItemDisplayBuilder itemDisplayBuilder) {
        this.itemBuilder = itemDisplayBuilder;
    }

    public List<CheckoutDisplayItem> buildItems(String unloadingPoint, String receivingPoint) {
        ArrayList arrayList = new ArrayList();
        // If either value is null the list is empty. Empty strings still produce rows showing the
        // fallback texts.
        if (!(unloadingPoint == null || receivingPoint == null)) {
            CheckoutDisplayItem separator = new CheckoutDisplayItem().setType(3);
            arrayList.add(separator);
            arrayList.add(this.itemBuilder.createItem(LocalizedStrings.translate("unloading_point"), "unloading_point", unloadingPoint, LocalizedStrings.translate("no_unloading_point")));
            // The same type-3 instance is added twice, so any change to it shows at both
            // positions.
            arrayList.add(separator);
            CheckoutDisplayItem receivingPointItem = this.itemBuilder.createItem(LocalizedStrings.translate("receiving_point"), "receiving_point", receivingPoint, LocalizedStrings.translate("no_receiving_point"));
            // The receiving point row is enabled only when the unloading point is non-empty; for
            // "" it stays disabled.
            receivingPointItem.setEnabled(unloadingPoint.length() > 0);
            arrayList.add(receivingPointItem);
        }
        return arrayList;
    }

    @Override
    public Object apply(Object unloadingPoint, Object receivingPoint) {
        return buildItems((String) unloadingPoint, (String) receivingPoint);
    }
}
