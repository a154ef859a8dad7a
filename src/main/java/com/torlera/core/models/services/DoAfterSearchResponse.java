package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class DoAfterSearchResponse extends IntershopServiceResponse {
    private String statusCode;
    private List<String> models;
    private int numberOfFoundModels;
    private boolean moreModelsFound;
    private String nativeSearch;
    private String protectedTrademark;
    private List<String> filters;

    @Data
    public static class Filter {
        private List<String> filterValues;
        private String filterName;
        private String displayName;
    }

    @Data
    public static class FilterValue {
        private String value;
        private boolean selected;
    }

    @Data
    public static class Model {
        private String numberOfProducts;
        private String product;
        private List<String> pus;
        private String quantityUnit;
        private String name;
        private String uspText;
        private String imageUrl;
        private String categoryID;
        private String categoryType;
        private String catalogID;
    }
}
