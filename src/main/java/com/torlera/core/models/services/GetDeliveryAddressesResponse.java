/*
 * Response returning a status code and a list of delivery addresses.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.RemoteAddress;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetDeliveryAddressesResponse extends IntershopServiceResponse {
    private String statusCode;
    private List<Address> addresses;

    /**
     * Adds no fields, so after the type check equality rests entirely on RemoteAddress's equals.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class Address extends RemoteAddress {
    }
}
