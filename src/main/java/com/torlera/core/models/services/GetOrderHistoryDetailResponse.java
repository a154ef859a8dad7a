package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetOrderHistoryDetailResponse extends IntershopServiceResponse {
    private String number;
    private String date;
    private List<GetOrderHistoryDetailResponse.TrackingData> trackingData;
    private List<GetOrderHistoryDetailResponse.Articles> articles;
    private String statusCode;

    @Data
    public static class Articles {
        private String name;
        private String number;
        private String count;
        private String pu;
        private String quantityUnit;
        private String deliveryState;
    }

    @Data
    public static class TrackingData {
        private String trackingUrl;
        private String shippingNumber;
    }
}
