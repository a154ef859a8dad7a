/*
 * Loads model filter attributes for a category and catalog and turns each response into a
 * GetProductVariationsResult holding the filter items, all products and the products left after
 * filtering. loadVariations starts the request and buildVariations runs on each response, passing
 * the navigation params' filter map to the filter converter.
 */
package app.shop2;

import app.support.ProductFilters;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.ModelFilterItemConverter;
import com.torlera.core.helpers.converters.ModelProductConverter;
import com.torlera.core.models.presenters.ProductVariationsNavigationParams;
import com.torlera.core.models.services.GetModelFilterAttributesResponse;
import com.torlera.core.models.usecases.GetProductVariationsResult;
import com.torlera.core.services.CheckoutService2;

import java.util.List;

public class ProductVariationsLoader {
    private final CheckoutService2 productService;
    private final ModelFilterItemConverter filterConverter;
    private final ModelProductConverter attributeConverter;

    public ProductVariationsLoader(CheckoutService2 productService, ModelFilterItemConverter filterConverter, ModelProductConverter attributeConverter) {
        this.productService = productService;
        this.filterConverter = filterConverter;
        this.attributeConverter = attributeConverter;
    }

    /**
     * Filter items and products both come from the same response, and the filtered list is
     * computed from those two, so all three lists describe one response.
     */
    private GetProductVariationsResult buildVariations(ProductVariationsNavigationParams params, GetModelFilterAttributesResponse response) {
        List filterItems =
                filterConverter.toFilterItems(
                        response,
                        params.getFilterMap());
        List items =
                attributeConverter.from(response);
        List filteredProducts =
                ProductFilters.filterProducts(items, filterItems);
        return new GetProductVariationsResult(filterItems, items, filteredProducts);
    }

    /**
     * The two trailing arguments are sent as null; params is captured so every emitted response is
     * built with the same filter map.
     */
    public Observable loadVariations(final ProductVariationsNavigationParams params) {
        return productService.createOrder(params.getCategoryId(),
                params.getCatalogId(),
                null,
                null)
                .map(response -> buildVariations(params, (GetModelFilterAttributesResponse) response));
    }
}
