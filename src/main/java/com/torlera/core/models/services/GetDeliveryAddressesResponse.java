package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetDeliveryAddressesResponse extends IntershopServiceResponse {
    private List<GetDeliveryAddressesResponse.Address> addresses;
    private String statusCode;

    @Data
    public static class Address {
    }
}
