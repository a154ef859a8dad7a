/*
 * Adapts a RemoteAddress into a DisplayItem for an RxJava map, with the AddressName field as title
 * and the address lines as subtitle.
 */
package com.torlera.core.helpers.converters;

import app.support.FormFields;
import com.torlera.core.models.services.helpers.RemoteAddress;
import com.torlera.core.models.views.DisplayItem;
import io.reactivex.functions.Function;

public class AddressDisplayItemConverter implements Function {

    @Override
    public Object apply(Object input) {
        // The unchecked cast throws ClassCastException if the stream emits anything other than a
        // RemoteAddress.
        return toDisplayItem((RemoteAddress) input);
    }

    public DisplayItem toDisplayItem(RemoteAddress address) {
        return new DisplayItem()
                .setTitle(FormFields.findFieldValue(address, "AddressName"))
                .setSubtitle(String.join("\n", address.getDisplayAddress()));
    }
}
