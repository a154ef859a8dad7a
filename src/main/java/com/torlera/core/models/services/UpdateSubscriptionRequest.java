/*
 * Changes one subscription item, found by requisition id and item UUID, to a new count and pu;
 * both ints read 0 when unset.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class UpdateSubscriptionRequest extends IntershopServiceRequest {
    private String requisitionId;
    private String itemUUID;
    private int count;
    private int pu;
}
