/*
 * Top seller result: a status code and products with number, name, designation and image URL;
 * equality includes the base response fields.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class TopsellerResponse extends IntershopServiceResponse {
    private String statusCode;
    private List<Product> products;

    @Data
    public static class Product {
        private String number;
        private String name;
        private String designation;
        private String imageUrl;
    }
}
