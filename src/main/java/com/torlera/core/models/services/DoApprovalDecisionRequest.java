/*
 * Request bean for an approval decision; accept and sendToOwnBasket are boxed Booleans, so they
 * can stay null when they are not set.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class DoApprovalDecisionRequest extends IntershopServiceRequest {
    private String workFlowID;
    private Boolean accept;
    private Boolean sendToOwnBasket;
    private String comment;
}
