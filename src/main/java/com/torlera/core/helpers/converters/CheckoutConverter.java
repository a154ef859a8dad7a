/*
 * Builds the checkout display rows for a route id, controlled by the default company config. When
 * route ids are visible it returns two rows; otherwise it returns an empty list.
 */
package com.torlera.core.helpers.converters;

import app.support.LocalizedStrings;

import checkout.display.ItemDisplayBuilder;

import com.torlera.core.models.views.CheckoutDisplayItem;
import com.torlera.core.services.ConfigService;

import java.util.ArrayList;
import java.util.List;

public class CheckoutConverter {

    private final ConfigService configService;
    private final ItemDisplayBuilder itemBuilder;

    public CheckoutConverter(ConfigService configService, ItemDisplayBuilder itemBuilder) {
        this.configService = configService;
        this.itemBuilder = itemBuilder;
    }

    public List<CheckoutDisplayItem> convert(String routeId) {
        List<CheckoutDisplayItem> items = new ArrayList<>();
        if (configService.getDefaultCompanyConfig().isRouteIdVisibleAtCheckout()) {
            // A bare item of type 3 is added ahead of the route id row, and nothing else is set on
            // it.
            items.add(new CheckoutDisplayItem()
                    .setType(3));
            // The builder gets the translated label, the fixed key "route_id", the given routeId
            // (possibly null) and the translated not-set text, in that order.
            items.add(itemBuilder.createItem(
                    LocalizedStrings.translate("checkout_route_id"),
                    "route_id",
                    routeId,
                    LocalizedStrings.translate("checkout_route_id_not_set")));
        }
        return items;
    }
}
