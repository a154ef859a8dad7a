/*
 * Builds the fixed five-row checkout list: a heading and a row for the customer address, then a
 * heading followed by rows for cost center and order number. The address row copies its title and
 * subtitle from the given DisplayItem. The cost center and order number rows show their value, or
 * a localized tap-to-change prompt when the value is empty, and only those two rows are explicitly
 * enabled.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.FendeMexCheckoutItem;
import com.torlera.core.models.views.FendeMexCheckoutItemId;
import com.torlera.core.models.views.FendeMexCheckoutItemType;

import app.support.LocalizedStrings;

import java.util.ArrayList;
import java.util.List;

public class FendeMexCheckoutItemsConverter {

    /**
     * All three arguments are dereferenced, so null for any of them throws NullPointerException.
     * An empty string is the no-value-yet case.
     */
    public List<FendeMexCheckoutItem> buildItems(DisplayItem customerAddress, String costCenter, String orderNumber) {
        List<FendeMexCheckoutItem> result = new ArrayList<>();
        result.add(new FendeMexCheckoutItem()
                .setType(FendeMexCheckoutItemType.HEADING)
                .setIdentifier(FendeMexCheckoutItemId.CUSTOMER_ADDRESS_HEADING)
                .setTitle(LocalizedStrings.translate("sco_checkout_customer_address")));
        result.add(new FendeMexCheckoutItem()
                .setType(FendeMexCheckoutItemType.SETTING)
                .setIdentifier(FendeMexCheckoutItemId.CUSTOMER_ADDRESS)
                .setTitle(customerAddress.getTitle())
                .setSubtitle(customerAddress.getSubtitle()));
        result.add(new FendeMexCheckoutItem()
                .setType(FendeMexCheckoutItemType.HEADING)
                .setIdentifier(FendeMexCheckoutItemId.ORDER_DATA_HEADING)
                .setTitle(LocalizedStrings.translate("sco_checkout_orderdata")));
        result.add(new FendeMexCheckoutItem()
                .setType(FendeMexCheckoutItemType.SETTING)
                .setIdentifier(FendeMexCheckoutItemId.COST_CENTER)
                .setTitle(LocalizedStrings.translate("sco_checkout_costcenter_heading"))
                .setSubtitle(costCenter.isEmpty() ? LocalizedStrings.translate("sco_checkout_taptochange") : costCenter)
                .setEnabled(true));
        result.add(new FendeMexCheckoutItem()
                .setType(FendeMexCheckoutItemType.SETTING)
                .setIdentifier(FendeMexCheckoutItemId.ORDER_NUMBER)
                .setTitle(LocalizedStrings.translate("STR_CUSTOMER_ORDER_NUMBER"))
                .setSubtitle(orderNumber.isEmpty() ? LocalizedStrings.translate("sco_checkout_taptochange") : orderNumber)
                .setEnabled(true));
        return result;
    }
}
