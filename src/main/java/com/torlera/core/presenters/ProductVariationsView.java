/*
 * Extends BaseView with a product variations screen's calls: details with a quantity, an error for
 * a SKU, filter selection and options, the product image, and navigation to other variations.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.presenters.ProductVariationsNavigationParams;
import com.torlera.core.models.views.ModelFilterItem;
import com.torlera.core.models.views.ModelProductItem;

import java.util.List;

public interface ProductVariationsView extends BaseView {
    void showProductDetails(ModelProductItem modelProductItem, String quantity);

    void showProductError(String sku);

    /**
     * The lists are raw, so the compiler checks no element types.
     */
    void showFilterSelection(ModelFilterItem modelItem, String selectedFilterDisplayName, List selectedValues, List availableValues, String additionalSelection);

    void showFilterOptions(ModelFilterItem modelItem, List filterDisplayItems, List modelChildItems, List colorChildItems, String sku);

    void showProductImage(ModelProductItem productItem, String productName);

    void navigateToVariations(ProductVariationsNavigationParams navigationParams);
}
