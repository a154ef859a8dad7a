/*
 * A service reply holding a status code and a subscription list; Lombok @Data supplies the
 * accessors, and equality also weighs the IntershopServiceResponse fields because callSuper is
 * true.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.Subscriptor;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetSubscriptionsOverviewResponse extends IntershopServiceResponse {
    private String statusCode;
    private List<Subscription> subscriptions;

    /**
     * Serializable so lists of these can travel in a Bundle; createdBy must serialize as well, or
     * writing throws.
     */
    @Data
    public static class Subscription implements Serializable {
        private String requisitionId;
        private String name;
        private String overviewStatus;
        private String creationTimestamp;
        private Subscriptor createdBy;
        private int articleCount;
        private int interval;
        private String nextRun;
        private double totalNetPrice;
        private String currency;
    }
}
