/*
 * Chainable holder of one product row: name, number, image, designation and a list of Property
 * entries, each a name, shown label and value.
 */
package com.torlera.core.models.views;

import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ModelProductItem {
    private String productName;
    private String productNumber;
    private String imageUrl;
    private String productDesignation;
    private List<Property> properties;

    @Data
    @Accessors(chain = true)
    public static class Property {
        private String propertyName;
        private String displayName;
        private String value;
    }
}
