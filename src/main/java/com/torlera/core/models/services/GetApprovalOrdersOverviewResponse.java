/*
 * Response bean with two lists. Open approval orders each carry the buyer's name and a workflow
 * id, while orders waiting for approval each carry a display name and a requisition id. Both kinds
 * share a submit date, a document number and a click-and-collect flag.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetApprovalOrdersOverviewResponse extends IntershopServiceResponse {
    private List<OpenApprovalOrder> openApprovalOrders;
    private String statusCode;
    private List<WaitingForApprovalOrder> waitingForApprovalOrders;

    @Data
    public static class OpenApprovalOrder {
        private String buyerFirstName;
        private String buyerLastName;
        private String submitDate;
        private boolean clickCollect;
        private String documentNo;
        private String workFlowID;

    }

    @Data
    public static class WaitingForApprovalOrder {
        private String submitDate;
        private boolean clickCollect;
        private String documentNo;
        private String displayName;
        private String requisitionID;

    }
}
