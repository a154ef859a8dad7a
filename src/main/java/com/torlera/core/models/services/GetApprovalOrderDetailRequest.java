/*
 * Request bean that names both a workflow id and a requisition id for the order to fetch.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetApprovalOrderDetailRequest extends IntershopServiceRequest {
    private String workFlowID;
    private String requisitionID;
}
