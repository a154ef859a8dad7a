/*
 * Builds one filter group per filter name in a model-filter-attributes response and marks each
 * value as selected and as combinable with the current choice. The current choice comes from the
 * product found by articleId in the response, or, when articleId is null, from the attributes map
 * passed in. apply lets RxJava supply the four inputs untyped. createLoadingItems gives
 * placeholder rows to show before the groups exist.
 */
package app.productdetail;

import io.reactivex.functions.Function4;
import app.support.ProductFilter;

import com.torlera.core.models.services.GetModelFilterAttributesResponse;
import com.torlera.core.models.views.BetterProductDetailDisplayItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterGroupsMapper implements Function4 {

    @Override
    public Object apply(Object articleId,
                          Object categoryId,
                          Object attributes,
                          Object response
    ) {
        return createFilterGroups((String) articleId,
                (String) categoryId,
                (Map) attributes,
                (GetModelFilterAttributesResponse) response);
    }

    public List<BetterProductDetailDisplayItem.FilterGroupDisplayItem> createFilterGroups(
            String articleId,
            String categoryId,
            Map<String, String> attributes,
            GetModelFilterAttributesResponse response
    ) {
        List<BetterProductDetailDisplayItem.FilterGroupDisplayItem> filterGroups = new ArrayList<>();
        List<GetModelFilterAttributesResponse.Product> products = response.getProducts();

        GetModelFilterAttributesResponse.Product matchedProduct = null;
        Map<String, String> productAttributes = attributes;

        // With an articleId, the passed attributes are ignored and replaced by the matched
        // product's attributes from ProductFilter.attributesOf.
        if (articleId != null) {
            matchedProduct = ProductFilter.findProductByNumber(products, articleId);
            productAttributes = ProductFilter.attributesOf(matchedProduct);
        }

        // partialFilter is true only when the article number matched a product. In that case
        // selection is read from that product; otherwise it is read from the attribute map.
        boolean partialFilter = matchedProduct != null;
        Map<String, List<String>> valuesByFilter = ProductFilter.collectFilterValues(response);
        Map<String, String> availableFilterNames = ProductFilter.displayNamesByFilter(response);

        // Groups come out in the iteration order of the map returned by collectFilterValues.
        for (Map.Entry<String, List<String>> entry : valuesByFilter.entrySet()) {
            String filterKey = entry.getKey();
            List<BetterProductDetailDisplayItem.Filter> filters = new ArrayList<>();

            for (String value : entry.getValue()) {
                boolean isCombinable = ProductFilter.isValueAvailable(filterKey, value, productAttributes, products);
                boolean isSelected;

                if (partialFilter) {
                    isSelected = ProductFilter.hasAttribute(filterKey, value, matchedProduct);
                } else {
                    // A value is selected only when the map has the filter key and the value
                    // equals its entry exactly. For example, {"color"="red"} selects "red" under
                    // "color" and no value of any other filter.
                    isSelected = productAttributes.containsKey(filterKey) && value.equals(productAttributes.get(filterKey));
                }

                filters.add(new BetterProductDetailDisplayItem.Filter()
                        .setCategoryId(categoryId)
                        .setFilterName(filterKey)
                        .setValue(value)
                        .setCombinable(isCombinable)
                        .setSelected(isSelected));
            }

            BetterProductDetailDisplayItem.FilterGroupDisplayItem group = new BetterProductDetailDisplayItem.FilterGroupDisplayItem();

            group.setCategoryId(categoryId)
                    .setTitle(availableFilterNames.get(filterKey))
                    .setFilterName(filterKey)
                    .setFilterValues(filters)
                    .setViewType(4)
                    .setViewIdentifier("4" + filterKey);

            filterGroups.add(group);
        }

        return filterGroups;
    }

    public List<BetterProductDetailDisplayItem> createLoadingItems() {
        List<BetterProductDetailDisplayItem> items = new ArrayList<>();

        // Produces two placeholders whose identifiers join "5" with the index, giving "50" and
        // "51", both of view type 5.
        for (int i = 0; i < 2; i++) {
            items.add(new BetterProductDetailDisplayItem()
                    .setViewIdentifier(String.valueOf(5) + i)
                    .setViewType(5));
        }

        return items;
    }
}
