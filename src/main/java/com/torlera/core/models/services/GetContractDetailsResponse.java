/*
 * Response bean with a customer name and a list of contracts. Each contract has a description, a
 * status, a booking tip and services, and each service is a heading with a list of text lines.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetContractDetailsResponse extends IntershopServiceResponse {
    private List<Contract> contracts;
    private String customerName;

    @Data
    public static class Contract {
        private String description;
        private List<Service> services;
        private String status;
        private String bookingTip;
    }

    @Data
    public static class Service {
        private String heading;
        private List<String> texts;

    }
}
