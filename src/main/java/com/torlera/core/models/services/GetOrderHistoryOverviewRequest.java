/*
 * Request filtering order history by a search term with its type and a date range running from
 * dateFrom to dateTo, both held as strings.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetOrderHistoryOverviewRequest extends IntershopServiceRequest {
    private String searchTerm;
    private String searchTermType;
    private String dateTo;
    private String dateFrom;
}
