package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetModelFilterAttributesResponse extends IntershopServiceResponse {
    private String statusCode;
    private List<String> singleValuedFilterAttributes;
    private List<String> products;
    private List<GetModelFilterAttributesResponse.FilterDisplaySequence> filterDisplaySequence;

    @Data
    public static class FilterDisplaySequence {
        private String displayName;
        private String filterName;
    }

    @Data
    public static class ModelFilterAttribute {
        private List<String> filterName;
        private String filterValue;
        private String displayName;
    }

    @Data
    public static class Product {
    }
}
