package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetSubscriptionsOverviewResponse extends IntershopServiceResponse {
    private String statusCode;
    private List<GetSubscriptionsOverviewResponse.Subscription> subscriptions;

    @Data
    public static class Subscription {
        private String overviewStatus;
        private String requisitionId;
        private String name;
        private String creationTimestamp;
        private String createdBy;
        private String articleCount;
        private String interval;
        private String nextRun;
        private String totalNetPrice;
        private String currency;

        @Data
        public static class QoS {
        }

        @Data
        public static class TopicFilter {
        }
    }
}
