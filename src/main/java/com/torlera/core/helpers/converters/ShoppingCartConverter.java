/*
 * Flattens a local and a remote cart into one display list: a heading, the local items, a second
 * heading, the remote items, then the remote cart's supplier items with no heading of their own.
 * apply is the RxJava BiFunction entry that casts both arguments and delegates to buildItems.
 * Every row is disabled and typed general except the two headings.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.views.DisplayItem;

import app.support.LocalizedStrings;
import app.support.QuantityFormatter;
import io.reactivex.functions.BiFunction;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

// lists the items of the local and the remote shopping cart
public class ShoppingCartConverter implements BiFunction {

    private DisplayItem createBaseDisplayItem(GetShoppingCartResponse.BaseItem baseItem) {
        // Formats the count with a null packaging unit, so supplier rows show only quantity and
        // unit. The empty image URL means these rows carry no picture.
        String quantity = QuantityFormatter.format(baseItem.getCount(), null, baseItem.getQuantityUnit());
        return new DisplayItem()
                .setType(DisplayItem.TYPE.GENERAL)
                .setTitle(baseItem.getName())
                .setSubtitle(baseItem.getDesignation())
                .setSubtitle2(MessageFormat.format(LocalizedStrings.translate("productdetail_articlenumber"), baseItem.getProduct()))
                .setDetail1(quantity)
                .setImageUrl("")
                .setEnabled(false);
    }

    private DisplayItem createCartDisplayItem(GetShoppingCartResponse.Item cartItem) {
        String quantity = QuantityFormatter.format(cartItem.getCount(), cartItem.getPu(), cartItem.getQuantityUnit());
        // Starts from the base row and then overwrites its detail and image, so the quantity is
        // formatted twice and only the packaging-unit-aware text remains.
        return createBaseDisplayItem(cartItem)
                .setDetail1(quantity)
                .setImageUrl(cartItem.getImageUrl());
    }

    private DisplayItem createHeadingItem(String title) {
        return new DisplayItem().setType(DisplayItem.TYPE.HEADING).setTitle(title);
    }

    public List<DisplayItem> buildItems(GetShoppingCartResponse localCart, GetShoppingCartResponse remoteCart) {
        List<DisplayItem> displayItems = new ArrayList<>();

        displayItems.add(createHeadingItem(LocalizedStrings.translate("choosecart_local_cart")));
        for (GetShoppingCartResponse.Item cartItem : localCart.getCart().getItems()) {
            displayItems.add(createCartDisplayItem(cartItem));
        }

        displayItems.add(createHeadingItem(LocalizedStrings.translate("choosecart_remote_cart")));
        for (GetShoppingCartResponse.Item cartItem : remoteCart.getCart().getItems()) {
            displayItems.add(createCartDisplayItem(cartItem));
        }

        // Supplier items follow the remote cart's items directly and are built from the base item
        // alone.
        for (GetShoppingCartResponse.SupplierCart supplierCart : remoteCart.getSuppliers()) {
            for (GetShoppingCartResponse.BaseItem baseItem : supplierCart.getItems()) {
                displayItems.add(createBaseDisplayItem(baseItem));
            }
        }

        return displayItems;
    }

    @Override
    public Object apply(Object localCart, Object remoteCart) {
        return buildItems((GetShoppingCartResponse) localCart, (GetShoppingCartResponse) remoteCart);
    }
}
