/*
 * Lombok bean for an address record; companyCode is a primitive int, so an unset code reads as 0,
 * while the string fields default to null.
 */
package com.torlera.core.models.database;

import lombok.Data;

@Data
public class ShippingAddress {
    private String id;
    private int companyCode;
    private String street;
    private String zip;
    private String name;
    private String name2;
    private String name3;
    private String region;
    private String city;
    private String country;
    private String costUnit;
}
