/*
 * Response carrying a list of site IDs and a status code; equality also compares the inherited
 * IntershopServiceResponse state.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetCustomerChannelResponse extends IntershopServiceResponse {
    private List<String> siteIds;
    private String statusCode;
}
