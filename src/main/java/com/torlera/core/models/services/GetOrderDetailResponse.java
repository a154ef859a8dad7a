package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetOrderDetailResponse extends IntershopServiceResponse {
    private String statusCode;
    private String state;
    private List<String> paymentAddress;
    private List<GetOrderDetailResponse.Invoice> invoices;
    private String contactPoint;
    private List<String> address;
    private String notDeliveredArticles;
    private String deliveryIrrelevantArticles;
    private List<GetOrderDetailResponse.Delivery> deliveries;
    private String date;
    private String orderNo;
    private String purchaser;
    private String netValue;
    private String currency;
    private String costUnit;
    private String paymentDetails;
    private String orderReason;

    @Data
    public static class Article {
        private String pu;
        private String amount;
        private String quantityUnit;
        private boolean productOnline;
        private String name;
        private String productNo;
        private String designation;
        private String imageUrl;
        private String state;
        private String costUnit;

    }

    @Data
    public static class Delivery {
        private String deliveryNo;
        private String carrier;
        private String trackingUrl;
        private String pdfUrl;
        private List<GetOrderDetailResponse.Step> deliverySteps;
        private String articles;

    }

    @Data
    public static class Invoice {
        private String invoiceNo;
        private String invoiceUrl;
    }

    @Data
    public static class Step {
    }
}
