/*
 * Bean for one order awaiting approval, built around a requisition. The requisition holds the
 * requesting user, delivery, payment and cost data, the ship-to and invoice addresses, totals and
 * item groups. Prices appear at two levels: net and gross totals for the whole requisition, and
 * again for each item group, each level with its own additional-cost items. Items carry quantity,
 * packing unit, netPricePC, VAT and availability text.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.AdditionCostItem;
import com.torlera.core.models.services.helpers.QuantityUnit;
import com.torlera.core.models.services.helpers.RemoteAddress;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetApprovalOrderDetailResponse extends IntershopServiceResponse {
    private String statusCode;
    private Requisition requisition;

    @Data
    public static class Requisition {
        private User user;
        private String requestDeliveryDate;
        private String paymentMethod;
        private String costUnit;
        private String customerOrderNumber;
        private String orderRemark;
        private String currencyCode;
        private String plantId;
        private RemoteAddress shipToAddress;
        private RemoteAddress invoiceToAddress;
        /**
         * Totals are doubles, so sums carry binary rounding; for example, 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double totalNetPrice;
        private double totalGrossPrice;
        private List<AdditionCostItem> additionCostItems;
        private List<ItemGroup> itemGroups;
    }

    @Data
    public static class User {
        private String firstName;
        private String lastName;
    }

    @Data
    public static class ItemGroup {
        private String supplierName;
        private List<Item> items;
        private double totalNetPrice;
        private double totalGrossPrice;
        private List<AdditionCostItem> additionCostItems;
    }

    @Data
    public static class Item {
        private String productNo;
        private String productName;
        private String articleNo;
        private String designation;
        private String normalImage;
        /**
         * quantity is a double while packingUnit is an int, so quantities can hold fractions but
         * packing units cannot.
         */
        private double quantity;
        private int packingUnit;
        private QuantityUnit quantityUnit;
        private double netPricePC;
        private double vat;
        private double additionalTax;
        private boolean longtail;
        private String availabilityStatus;
        private String availabilityText;
    }
}
