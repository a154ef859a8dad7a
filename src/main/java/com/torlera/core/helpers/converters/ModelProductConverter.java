/*
 * Maps a model-filter attribute response into one ModelProductItem per product, in the response's
 * order. Name, image URL and number are copied directly. The product's filter attributes become
 * display properties, and only a product that has none shows its designation instead.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetModelFilterAttributesResponse;
import com.torlera.core.models.views.ModelProductItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ModelProductConverter implements Function {

    public List<ModelProductItem> from(GetModelFilterAttributesResponse input) {

        List<ModelProductItem> products = new ArrayList<>();

        for (GetModelFilterAttributesResponse.Product product : input.getProducts()) {
            ModelProductItem item = new ModelProductItem();
            item.setProductName(product.getName());
            item.setImageUrl(product.getImageUrl());
            item.setProductNumber(product.getNumber());

            // Always set on the item, so a product without attributes gets an empty list rather
            // than null.
            List<ModelProductItem.Property> properties = new ArrayList<>();
            // A null or an empty attribute list are handled the same way; in that case the
            // designation is set and no property is added.
            if (product.getModelFilterAttributes() == null || product.getModelFilterAttributes().isEmpty()) {
                item.setProductDesignation(product.getDesignation());
            } else {
                for (GetModelFilterAttributesResponse.ModelFilterAttribute modelFilterAttribute : product.getModelFilterAttributes()) {
                    ModelProductItem.Property property = new ModelProductItem.Property();
                    property.setDisplayName(modelFilterAttribute.getDisplayName());
                    // The attribute's filter name becomes the property name, while the display
                    // name is kept separately for showing.
                    property.setPropertyName(modelFilterAttribute.getFilterName());
                    property.setValue(modelFilterAttribute.getFilterValue());
                    properties.add(property);
                }
            }
            item.setProperties(properties);
            products.add(item);
        }
        return products;
    }

    @Override
    public Object apply(Object o) {
        return from((GetModelFilterAttributesResponse) o);
    }
}
