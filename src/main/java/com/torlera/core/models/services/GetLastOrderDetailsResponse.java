/*
 * Response with the last order's date, state, requisition number and hmac, plus a status code; the
 * last two share their names with the fields of GetOrderHistoryDetailRequest.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetLastOrderDetailsResponse extends IntershopServiceResponse {
    private String lastOrderDate;
    private String orderState;
    private String hmac;
    private String requisitionNumber;
    private String statusCode;
}
