/*
 * Request selecting one order by order number, requisition number and hmac.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetOrderHistoryDetailRequest extends IntershopServiceRequest {
    private String orderNumber;
    private String requisitionNumber;
    private String hmac;
}
