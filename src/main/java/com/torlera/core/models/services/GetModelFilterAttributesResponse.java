/*
 * Response describing model filters: a list of single-valued filter attributes, the display
 * sequence of the filters, and products that each carry their own attribute list.
 */
package com.torlera.core.models.services;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetModelFilterAttributesResponse extends IntershopServiceResponse {
    private String statusCode;
    private List<ModelFilterAttribute> singleValuedFilterAttributes;
    private List<FilterDisplaySequence> filterDisplaySequence;
    private List<Product> products;

    /**
     * Pairs a filterName with its display name, using the same filterName field that
     * ModelFilterAttribute carries.
     */
    @Data
    public static class FilterDisplaySequence {
        private String filterName;
        private String displayName;
    }

    @Data
    public static class Product {
        private String number;
        private String name;
        private String designation;
        private String imageUrl;
        private List<ModelFilterAttribute> modelFilterAttributes;
    }

    /**
     * Used both for the top-level list and inside each Product, so one type describes both kinds
     * of attribute list.
     */
    @Data
    public static class ModelFilterAttribute {
        private String filterName;
        private String filterValue;
        private String displayName;
    }
}
