/*
 * Decides what the screen does after a model filter changes. loadFilterStatus fetches the filter
 * attributes for the category and builds the current selections from the attribute defaults, the
 * selected product and the toggled filters. It adjusts those selections through ProductFilter,
 * then chooses a result: switch to a single product, switch category, or stay (NONE) with the
 * product count and the filter groups to display.
 */
package app.shop2;

import app.productdetail.FilterGroupsMapper;

import app.support.ProductFilter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.models.services.GetModelFilterAttributesResponse;
import com.torlera.core.models.usecases.GetModelFilterStatusParams;
import com.torlera.core.models.usecases.GetModelFilterStatusResult;
import com.torlera.core.services.CheckoutService2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelFilterStatusLoader {

    private final CheckoutService2 modelService;
    private final FilterGroupsMapper filterCalculator;

    public ModelFilterStatusLoader(CheckoutService2 modelService, FilterGroupsMapper filterCalculator) {
        this.modelService = modelService;
        this.filterCalculator = filterCalculator;
    }

    /**
     * Only the category id is sent, and each attribute response is turned into one result.
     */
    public Observable loadFilterStatus(GetModelFilterStatusParams statusParams) {
        return modelService.createOrder(statusParams.getCategoryId(), null, null, null)
                .flatMap(response -> {
                    return buildFilterStatus(statusParams, (GetModelFilterAttributesResponse) response);
                });
    }

    private ObservableSource buildFilterStatus(GetModelFilterStatusParams statusParams, GetModelFilterAttributesResponse response) {
        // Whether a product number was given decides both the product lookup and which result
        // kinds can be returned.
        boolean hasProductNumber = statusParams.getProductNumber() != null;
        List products = response.getProducts();
        GetModelFilterAttributesResponse.Product selectedProduct = findProduct(products, statusParams.getProductNumber(), hasProductNumber);
        // Precedence from low to high is the empty filter map, then the selected product's
        // attributes, then the toggled filters.
        Map previousSelections = collectFilters(statusParams.getToggleFilterMap(), response, selectedProduct);
        // This flag chooses between narrowing the selections and filling unique values, and it
        // also chooses the filter mode for the unique-product check.
        boolean alreadySelected = ProductFilter.hasMatchingProducts(previousSelections, products);
        Map updatedSelections = applyFilters(previousSelections, statusParams, products, alreadySelected);
        // A direct product switch is only tried when the latest change selected a filter value.
        if (statusParams.isLatestFilterSelected()) {
            GetModelFilterAttributesResponse.Product uniqueProduct = ProductFilter.uniqueProduct(products, updatedSelections, alreadySelected ? ProductFilter.FilterMode.INCOMPLETE : ProductFilter.FilterMode.ALL);
            if (uniqueProduct != null) {
                return Observable.just(new GetModelFilterStatusResult(GetModelFilterStatusResult.PerformActionType.SWITCH_PRODUCT, uniqueProduct.getNumber()));
            }
        }
        // The count and the switch decisions below use mode ALL on the updated selections.
        List availableProducts = ProductFilter.filterProducts(products, updatedSelections, ProductFilter.FilterMode.ALL);
        // With a product number and no matching product, the category switch carries no count.
        if (availableProducts.isEmpty() && hasProductNumber) {
            return Observable.just(new GetModelFilterStatusResult(GetModelFilterStatusResult.PerformActionType.SWITCH_CATEGORY, statusParams.getCategoryId(), updatedSelections));
        }
        // With a product number, the result is always SWITCH_CATEGORY. Only the count differs from
        // the empty case above.
        if (hasProductNumber) {
            return Observable.just(new GetModelFilterStatusResult(GetModelFilterStatusResult.PerformActionType.SWITCH_CATEGORY, statusParams.getCategoryId(), updatedSelections, availableProducts.size()));
        }
        // Filter groups are built only for the NONE result, when no product number was given.
        List filterGroups = filterGroups(statusParams.getCategoryId(), updatedSelections, response);
        return Observable.just(new GetModelFilterStatusResult(GetModelFilterStatusResult.PerformActionType.NONE, statusParams.getCategoryId(), updatedSelections, availableProducts.size()).setFilterGroupDisplayItems(filterGroups));
    }

    /**
     * ProductFilter receives a HashMap copy of the selections rather than the map built by
     * collectFilters.
     */
    Map applyFilters(Map previousSelections, GetModelFilterStatusParams statusParams, List products, boolean alreadySelected) {
        Map currentSelections = new HashMap(previousSelections);
        // If the current selections match no product, they are narrowed around the filter name and
        // value chosen last.
        if (!alreadySelected) {
            currentSelections = ProductFilter.narrowFilters(currentSelections, products, statusParams.getLatestSelectedFilterName(), statusParams.getLatestSelectedFilterValue());
        } else if (statusParams.isLatestFilterSelected() && statusParams.getProductNumber() == null) {
            currentSelections = ProductFilter.fillUniqueValues(currentSelections, products);
        }
        return currentSelections;
    }

    /**
     * Later puts overwrite earlier ones. Example: if the product has Color=red and the toggles
     * hold Color=blue, the result keeps blue.
     */
    Map collectFilters(Map toggleFilterMap, GetModelFilterAttributesResponse response, GetModelFilterAttributesResponse.Product selectedProduct) {
        Map filterMap = ProductFilter.emptyFilterMap(response);
        if (selectedProduct != null) {
            for (GetModelFilterAttributesResponse.ModelFilterAttribute modelAttribute : selectedProduct.getModelFilterAttributes()) {
                filterMap.put(modelAttribute.getFilterName(), modelAttribute.getFilterValue());
            }
        }
        filterMap.putAll(toggleFilterMap);
        return filterMap;
    }

    List filterGroups(String categoryId, Map selectedFilters, GetModelFilterAttributesResponse attributeResponse) {
        return filterCalculator.createFilterGroups(null, categoryId, selectedFilters, attributeResponse);
    }

    /**
     * Without a product number no lookup is made, and collectFilters then adds no product
     * attributes.
     */
    GetModelFilterAttributesResponse.Product findProduct(List products, String productNumber, boolean hasProductNumber) {
        if (hasProductNumber) {
            return ProductFilter.findProductByNumber(products, productNumber);
        }
        return null;
    }
}
