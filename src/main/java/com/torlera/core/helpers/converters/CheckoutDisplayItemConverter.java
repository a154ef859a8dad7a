/*
 * Builds the ordered list of checkout screen rows from a CheckoutInfo. The list starts with an
 * optional address block, followed by a delivery data header, the order confirmation and order
 * text rows, and then the blocks produced by each injected builder or converter in a fixed order.
 * The order of the addAll calls is the display order. Each builder receives only the slice of
 * CheckoutInfo it needs, apart from the extra items builder, which receives the whole object.
 */
package com.torlera.core.helpers.converters;

import checkout.display.CheckoutItemsBuilder;
import checkout.display.CostUnitDisplayBuilder;
import checkout.display.FileUploadDisplayBuilder;
import checkout.display.ItemDisplayBuilder;
import checkout.display.OrderNumberDisplayBuilder;
import checkout.display.ShippingAddressDisplayBuilder;
import checkout.display.UnloadingPointItemsBuilder;
import com.torlera.core.models.presenters.CheckoutInfo;
import com.torlera.core.models.views.CheckoutDisplayItem;
import io.reactivex.functions.Function;
import app.support.LocalizedStrings;

import java.util.ArrayList;
import java.util.List;

public class CheckoutDisplayItemConverter implements Function<CheckoutInfo, List<CheckoutDisplayItem>> {
    /**
     * Keys passed to createItem that identify the order confirmation and order text rows.
     */
    public static final String CHECKOUT_ORDER_CONF = "order_confirmation";
    public static final String CHECKOUT_ORDER_TEXT = "order_text";
    private final ShippingAddressDisplayBuilder addressItemsMapper;
    private final OrderNumberDisplayBuilder customerOrderNumberMapper;
    private final CostUnitDisplayBuilder costUnitMapper;
    private final FileUploadDisplayBuilder attachmentsMapper;
    private final CheckoutDeliveryDateConverter deliveryDateMapper;
    private final CheckoutItemsBuilder extraItemsMapper;
    private final UnloadingPointItemsBuilder pointsMapper;
    private final CheckoutConverter routeMapper;
    private final ItemDisplayBuilder textItemMapper;

    public enum OrderNumberMode {
        DISABLED,
        ENABLED_NUMBERPOOL,
        ENABLED_FREE
    }

    /**
     * Parameter names differ from field names, for example addressConverter becomes
     * addressItemsMapper, itemMapper becomes textItemMapper and unloadingPointsMapper becomes
     * pointsMapper.
     */
    public CheckoutDisplayItemConverter(ShippingAddressDisplayBuilder addressConverter, ItemDisplayBuilder itemMapper, OrderNumberDisplayBuilder customerOrderNumberMapper, CostUnitDisplayBuilder costUnitMapper, UnloadingPointItemsBuilder unloadingPointsMapper, CheckoutConverter routeMapper, CheckoutItemsBuilder extraItemsMapper, CheckoutDeliveryDateConverter deliveryDateMapper, FileUploadDisplayBuilder attachmentsMapper) {
        this.addressItemsMapper = addressConverter;
        this.textItemMapper = itemMapper;
        this.customerOrderNumberMapper = customerOrderNumberMapper;
        this.costUnitMapper = costUnitMapper;
        this.pointsMapper = unloadingPointsMapper;
        this.routeMapper = routeMapper;
        this.extraItemsMapper = extraItemsMapper;
        this.deliveryDateMapper = deliveryDateMapper;
        this.attachmentsMapper = attachmentsMapper;
    }

    public List<CheckoutDisplayItem> toDisplayItems(CheckoutInfo checkoutInfo) {
        // Type 3 is used as a spacer row, and type 1 below as a section header.
        CheckoutDisplayItem space = new CheckoutDisplayItem().setType(3);
        ArrayList arrayList = new ArrayList();
        // The address block appears only when a display address is present; otherwise the list
        // begins with the delivery data header.
        if (checkoutInfo.getDisplayAddress() != null) {
            arrayList.addAll(this.addressItemsMapper.buildItems(checkoutInfo.getDisplayAddress(), checkoutInfo.getShippingAddressName()));
        }
        arrayList.add(new CheckoutDisplayItem().setType(1).setTitle(LocalizedStrings.translate("checkout_delivery_data")));
        arrayList.add(this.textItemMapper.createItem(LocalizedStrings.translate("preference_email_title"), CHECKOUT_ORDER_CONF, checkoutInfo.getOrderConfirmation(), LocalizedStrings.translate("preference_order_email_no_setting")));
        arrayList.add(space);
        arrayList.add(this.textItemMapper.createItem(LocalizedStrings.translate("cart_edit_ordertext"), CHECKOUT_ORDER_TEXT, checkoutInfo.getOrderText(), LocalizedStrings.translate("checkout_no_ordertext")));
        // getLoginResponse() and getSettings() are dereferenced without checks, so CheckoutInfo
        // must carry a login response with settings.
        arrayList.addAll(this.customerOrderNumberMapper.buildItems(checkoutInfo.getLoginResponse().getSettings().getCustomerOrderNumberSettings(), checkoutInfo.getCustomerOrderNo()));
        arrayList.addAll(this.costUnitMapper.buildItems(checkoutInfo.getLoginResponse().getSettings().getCostUnitSettings(), checkoutInfo.getCostUnit()));
        arrayList.addAll(this.pointsMapper.buildItems(checkoutInfo.getUnloadingPoint(), checkoutInfo.getReceivingPoint()));
        arrayList.addAll(this.routeMapper.convert(checkoutInfo.getRouteId()));
        arrayList.addAll(this.attachmentsMapper.buildItems(checkoutInfo.getUploadedFilesResponse()));
        arrayList.addAll(this.deliveryDateMapper.convert(checkoutInfo.getDeliveryDate()));
        arrayList.addAll(this.extraItemsMapper.buildItems(checkoutInfo));
        // Returns a new mutable ArrayList built on each call.
        return arrayList;
    }

    @Override
    public List<CheckoutDisplayItem> apply(CheckoutInfo checkoutInfo) {
        return toDisplayItems(checkoutInfo);
    }
}
