/*
 * Turns the requested delivery date into checkout list rows, but only when the default company
 * config enables showing it; otherwise the list is empty. When enabled it emits two items: first
 * an item of type 3, then a delivery-date row of type 5 with a localized title and the date or a
 * placeholder as subtitle.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.views.CheckoutDisplayItem;
import com.torlera.core.services.ConfigService;

import io.reactivex.functions.Function;
import app.support.LocalizedStrings;

import java.util.ArrayList;
import java.util.List;

public class CheckoutDeliveryDateConverter implements Function {

    private final ConfigService settings;

    public CheckoutDeliveryDateConverter(ConfigService settings) {
        this.settings = settings;
    }

    public List<CheckoutDisplayItem> convert(String deliveryDate) {
        List<CheckoutDisplayItem> result = new ArrayList<>();
        if (settings.getDefaultCompanyConfig().isShowRequestedDeliveryDate()) {
            result.add(new CheckoutDisplayItem().setType(3));
            String formattedDate = DateUtils.reformatDate(deliveryDate, "yyyy-MM-dd");
            // If reformatting gives null or an empty string, the localized no-delivery-date text
            // is shown instead.
            String deliveryDateText = (formattedDate != null && formattedDate.length() > 0) ? formattedDate : LocalizedStrings.translate("checkout_no_delivery_date");
            CheckoutDisplayItem deliveryItem = new CheckoutDisplayItem()
                    .setTitle(LocalizedStrings.translate("checkout_delivery_date"))
                    .setTitleStyle("h3")
                    .setSubtitle(deliveryDateText)
                    .setIdentifier("delivery_date")
                    .setType(5);
            // The row can be cleared only when a date was supplied. A non-null date that fails to
            // reformat still shows the placeholder, yet the row stays clearable.
            deliveryItem.setClearable(deliveryDate != null);
            result.add(deliveryItem);
        }
        return result;
    }

    @Override
    public Object apply(Object o) {
        return convert((String) o);
    }
}
