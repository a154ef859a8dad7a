/*
 * Response for one order, with header data (number, state, date, purchaser, net value, currency,
 * cost unit, payment and contact details), address lines, invoices, and deliveries with tracking
 * steps and articles. Two more article lists hold items outside any delivery. A single Article
 * type serves deliveries, undelivered items and delivery-irrelevant items, so any change to it
 * affects all three lists.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.QuantityUnit;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetOrderDetailResponse extends IntershopServiceResponse {
    private String statusCode;
    private String orderNo;
    private String state;
    private String date;
    private String purchaser;
    /**
     * A primitive double, so it reads 0.0 when absent, unlike the boxed netValue in
     * GetOrderHistoryOverviewResponse.Order.
     */
    private double netValue;
    private String currency;
    private String costUnit;
    private String paymentDetails;
    private String orderReason;
    private String contactPoint;
    private List<String> address;
    private List<String> paymentAddress;
    private List<Invoice> invoices;
    private List<Delivery> deliveries;
    private List<Article> notDeliveredArticles;
    private List<Article> deliveryIrrelevantArticles;

    @Data
    public static class Invoice {
        private String invoiceNo;
        private String invoiceUrl;
    }

    @Data
    public static class Delivery {
        private String deliveryNo;
        private String carrier;
        private String trackingUrl;
        private String pdfUrl;
        private List<Step> deliverySteps;
        private List<Article> articles;
    }

    /**
     * One tracking step with text, date and type; reached defaults to false when it is not
     * supplied.
     */
    @Data
    public static class Step {
        private String text;
        private String date;
        private String type;
        private boolean reached;
    }

    @Data
    public static class Article {
        private String name;
        private String productNo;
        private String designation;
        private String imageUrl;
        private String state;
        private String costUnit;
        private int amount;
        private int pu;
        private QuantityUnit quantityUnit;
        private boolean productOnline;
    }
}
