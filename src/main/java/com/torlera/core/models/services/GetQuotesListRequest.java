/*
 * Request bounding a quote list by dateFrom and dateTo, both plain strings.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetQuotesListRequest extends IntershopServiceRequest {
    private String dateFrom;
    private String dateTo;
}
