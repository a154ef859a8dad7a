/*
 * Search result bean holding the found models, their count and a more-results flag, plus the
 * filters offered for narrowing the search. Each filter has a filterName, a displayName and a list
 * of values that each carry their own selected flag. Models hold the product, packing units,
 * quantity unit, image and category and catalog references.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class DoAfterSearchResponse extends IntershopServiceResponse {
    private String statusCode;
    private List<Model> models;
    private int numberOfFoundModels;
    private boolean moreModelsFound;
    private String nativeSearch;
    private String protectedTrademark;
    private List<Filter> filters;

    @Data
    public static class Filter {
        private List<FilterValue> filterValues;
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
        private int numberOfProducts;
        private String product;
        /**
         * The list holds boxed Integers, so its entries can be null.
         */
        private List<Integer> pus;
        private String quantityUnit;
        private String name;
        private String uspText;
        private String imageUrl;
        private String categoryID;
        private String categoryType;
        private String catalogID;
    }
}
