/*
 * Request extending MobileManagementServiceRequest with a login flag and consumer group data;
 * equality also compares the inherited fields.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetDashboardRequest extends MobileManagementServiceRequest {
    private boolean loggedIn;
    private List<String> consumerGroups;
    private String highestPriorityConsumerGroup;
}
