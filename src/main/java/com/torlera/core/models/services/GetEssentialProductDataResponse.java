/*
 * Response holding one product's descriptive data: identifiers such as EAN, SKU and product
 * number, category references, media lists and text blocks, plus a status code.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetEssentialProductDataResponse extends IntershopServiceResponse {
    private String statusCode;
    private String name;
    private String designation;
    private String product;
    /**
     * Images and videos are separate string lists, and either stays null when it is not populated.
     */
    private List<String> images;
    private String ean;
    private String sku;
    private String itemStatus;
    private String categoryID;
    private String categoryType;
    private String familyCategoryID;
    private List<String> videos;
    private String description;
    private String applicationDescription;
    private String technicalData;
    private String uspText;
}
