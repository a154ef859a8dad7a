package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetApprovalOrderDetailResponse extends IntershopServiceResponse {
    private String statusCode;
    private GetApprovalOrderDetailResponse.Requisition requisition;

    @Data
    public static class Item {
        private String vat;
        private String additionalTax;
        private String quantity;
        private String packingUnit;
        private String quantityUnit;
        private boolean longtail;
        private String productName;
        private String availabilityStatus;
        private String availabilityText;
        private String designation;
        private String articleNo;
        private String normalImage;
        private String netPricePC;
        private String productNo;

    }

    @Data
    public static class ItemGroup {
        private String supplierName;
        private List<GetApprovalOrderDetailResponse.Item> items;
        private String totalNetPrice;
        private String totalGrossPrice;
        private String additionCostItems;

    }

    @Data
    public static class Requisition {
        private User user;
        private String requestDeliveryDate;
        private List<String> paymentMethod;
        private List<String> costUnit;
        private List<String> customerOrderNumber;
        private List<String> orderRemark;
        private String currencyCode;
        private List<GetApprovalOrderDetailResponse.ItemGroup> itemGroups;
        private String plantId;
        private String shipToAddress;
        private String invoiceToAddress;

    }
}
