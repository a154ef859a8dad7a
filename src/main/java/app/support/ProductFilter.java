/*
 * Matches products against a map of filter names to selected values, where a null value means the
 * filter is not set. filterProducts is the core matcher in two modes; uniqueProduct,
 * isValueAvailable, hasMatchingProducts and fillUniqueValues all build on it. collectFilterValues
 * and emptyFilterMap turn a filter attributes response into the value lists and empty selection
 * map that start the process. narrowFilters adjusts an existing selection after one attribute
 * changes. Each product's attributes are read as a name-to-value map through attributesOf.
 */
package app.support;

import com.torlera.core.models.services.GetModelFilterAttributesResponse;
import com.torlera.core.models.services.GetModelFilterAttributesResponse.FilterDisplaySequence;
import com.torlera.core.models.services.GetModelFilterAttributesResponse.ModelFilterAttribute;
import com.torlera.core.models.services.GetModelFilterAttributesResponse.Product;
import com.torlera.core.models.views.DashboardDisplayItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public abstract class ProductFilter {

    public static Product productWithAttribute(String filter, String value, Product product) {
        return productIfAttributeMatches(filter, value, product);
    }

    public static String filterLabel(String filterName, String id) {
        return resolveLabel(filterName, id);
    }

    /*
    filters = current filter state
    products = products to choose from
    newFilterAttribute / newFilterAttributeValue = filter value to set
     */
    public static Map narrowFilters(Map filters, List<Product> products,  String newFilterAttribute, String newFilterAttributeValue) {
        // Keeps only products whose new attribute has exactly the new value; products without that
        // attribute map to null and are dropped.
        List<Product> filteredProducts = products.stream()
                .map(p -> productWithAttribute(newFilterAttribute, newFilterAttributeValue, p))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        Product product = bestMatchingProduct(filteredProducts, filters);

        Map<String, String> attrs = new HashMap<>(filters);
        // Starts from the same keys as the current filters, all unset. Only current values that
        // the chosen product shares are put back. For filters {Color=red, AT_Size=M} and a best
        // blue product of size M, the result is {Color=null, AT_Size=M}.
        attrs.replaceAll((key, value) -> null);

        if (product != null) {
            Map<String, String> filterAttributes = attributesOf(product);
            for (Map.Entry<String, String> e : filterAttributes.entrySet()) {
                if (filters.get(e.getKey()) != null && filters.get(e.getKey()).equals(e.getValue())) {
                    attrs.put(e.getKey(), e.getValue());
                }
            }
        }

        return attrs;

    }


    /**
     * A null product gives false; the attribute name and value must be non-null because equals is
     * called on them.
     */
    public static boolean hasAttribute(String attributeName, String attributeValue, Product product) {
        if (product != null) {
            for (ModelFilterAttribute i : product.getModelFilterAttributes()) {
                if (attributeName.equals(i.getFilterName()) && attributeValue.equals(i.getFilterValue())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the first product whose number equals the given one, or null; the number must be
     * non-null.
     */
    public static Product findProductByNumber(List<Product> list, String number) {
        if (list != null && !list.isEmpty()) {
            for (Product p : list) {
                if (number.equals(p.getNumber())) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Every display sequence name is already a key of the collected map, so each such filter ends
     * up mapped to null.
     */
    public static Map emptyFilterMap(GetModelFilterAttributesResponse response) {
        Map attrs = new HashMap<>();
        Map filterValues = collectFilterValues(response);
        for (FilterDisplaySequence item : response.getFilterDisplaySequence()) {
            if (filterValues.containsKey(item.getFilterName())) {
                attrs.put(item.getFilterName(), null);
            }
        }
        return attrs;
    }

    /**
     * If the sequence repeats a filter name, the later display name wins.
     */
    public static Map displayNamesByFilter(GetModelFilterAttributesResponse response) {
        Map toRet = new HashMap<>();
        for (FilterDisplaySequence item : response.getFilterDisplaySequence()) {
            toRet.put(item.getFilterName(), item.getDisplayName());
        }
        return toRet;
    }

    /**
     * If a product repeats a filter name, the later attribute value overwrites the earlier one.
     */
    public static Map attributesOf(Product product) {
        Map attributes = new HashMap<>();
        for (ModelFilterAttribute i : product.getModelFilterAttributes()) {
            attributes.put(i.getFilterName(), i.getFilterValue());
        }
        ;
        return attributes;
    }

    public static Map collectFilterValues(GetModelFilterAttributesResponse response) {
        // LinkedHashMap keeps the display sequence order in the returned map.
        Map<String, List<String>> valuesByFilterName = new LinkedHashMap<>();
        // Create a list for all fields in the filter display sequence (order important)
        for (FilterDisplaySequence item : response.getFilterDisplaySequence()) {
            valuesByFilterName.put(item.getFilterName(), new ArrayList<String>());
        }
        // For each attribute of each product
        for (Product product : response.getProducts()) {
            for (ModelFilterAttribute filterAttribute : product.getModelFilterAttributes()) {
                List<String> values = valuesByFilterName.get(filterAttribute.getFilterName());
                String value = filterAttribute.getFilterValue();
                // Values are kept once each, in first-seen order, before sorting below.
                if (!values.contains(value)) {
                    values.add(value);
                }
            }
        }

        for (Map.Entry<String, List<String>> i : valuesByFilterName.entrySet()) {
            String filterName = i.getKey();
            List<String> filterValues = i.getValue();
            if ("AT_Size".equals(filterName)) {
                // AT_Size values use SizeComparator; all other filters use NaturalOrderComparator.
                Collections.sort(filterValues, new SizeComparator());
            } else {
                Collections.sort(filterValues, new NaturalOrderComparator());
            }
        }
        return valuesByFilterName;
    }


    public static Product uniqueProduct(List<Product> products, Map filters, FilterMode mode) {
        List<Product> uniqueProducts = filterProducts(products, filters, mode);
        // Null when no product or more than one product matches.
        return uniqueProducts.size() != 1 ? null : uniqueProducts.get(0);
    }

    public static List<Product> filterProducts(List<Product> products, Map filters, FilterMode mode) {
        List<Product> toRet = new ArrayList<>();
        if (filters == null) {
            // With null filters, the input list itself is returned, not a copy.
            return products;
        }
        // remove null values
        Map mf = new HashMap<>(filters);
        // Removes every null value, so only set filters take part in matching.
        mf.values().removeAll(Collections.singletonList(null));
        for (Product product : products) {
            Map<String, String> attrs = attributesOf(product);
            if (mode == FilterMode.ALL) {

                // ALL needs the product's full attribute map to equal the set filters. A product
                // with an extra attribute, or one with an attribute left unset in the filters,
                // fails.
                if (attrs.equals(mf)) {
                    toRet.add(product);
                }
            } else
                if (mode == FilterMode.INCOMPLETE) {
                    // INCOMPLETE only needs every set filter to match; other product attributes
                    // are ignored. With no set filters, every product passes. Any other mode value
                    // adds nothing.
                    boolean allEqual = true;
                    for (Map.Entry<String, String> i : ((Map<String, String>) mf).entrySet()) {
                        String key = i.getKey();
                        String value = attrs.get(key);
                        allEqual = allEqual && i.getValue().equals(value);
                    }
                    if (allEqual) {
                        toRet.add(product);
                    }
                }
        }

        return toRet;
    }

    /**
     * The first product becomes the candidate with its own score; a later one replaces it only with
     * strictly more matching filters, so ties keep the earlier one. An empty list gives null.
     */
    private static Product bestMatchingProduct(List<Product> products, Map<String, String> filters) {
        Product bestMatchProduct = null;
        int maxEqualFilters = 0;
        for (Product product : products) {
            int eqFilters = 0;
            Map<String, String> attrs = attributesOf(product);
            for (Map.Entry<String, String> i : filters.entrySet()) {
                if (attrs.get(i.getKey()) != null && attrs.get(i.getKey()).equals(i.getValue())) {
                    eqFilters++;
                }
            }
            if (bestMatchProduct == null || eqFilters > maxEqualFilters) {
                bestMatchProduct = product;
                maxEqualFilters = eqFilters;
            }
        }
        return bestMatchProduct;
    }

    public static boolean isValueAvailable(final String filterName, final String filterValue, Map filters, List<Product> products) {
            // filter out existing values
            Map mf = new HashMap<>(filters);
            // The filter being asked about is dropped so its current selection does not exclude
            // other values. Example: with {Color=red, AT_Size=M}, Color=blue is available if any
            // size-M product is blue.
            mf.remove(filterName);

            // products matching all filters
            List<Product> matchingProducts = filterProducts(products, mf, FilterMode.INCOMPLETE);
            for (Product i : matchingProducts) {
                for (ModelFilterAttribute j : i.getModelFilterAttributes()) {
                    if (filterName.equals(j.getFilterName()) && filterValue.equals(j.getFilterValue())) {
                        return true;
                    }
                }
            }
            return false;

        }

    /**
     * True when no value is null; an empty map counts as complete.
     */
    public static boolean isComplete(Map values) {
        return values.values().stream().filter(value -> value == null).count() == 0;
    }

    public static boolean hasMatchingProducts(Map filters, List<Product> products) {
        // A complete selection returns true without looking at the products.
        if (isComplete(filters)) {
            // All filters are set
            return true;
        }
        else {
            // Not all filters are set: search for products which match the set filters (incomplete match)
            List<Product> matchingProducts = filterProducts(products, filters, FilterMode.INCOMPLETE);
            return !matchingProducts.isEmpty();
        }
    }

    private static Product productIfAttributeMatches(String filter, String value, Product product) {
        Map attrs = attributesOf(product);
        if (attrs.containsKey(filter) && ((String) attrs.get(filter)).equals(value)) {
            return product;
        }
        return null;
    }

    private static String resolveLabel(String filterName, String id) {
        return null;
    }

    /**
     * Collects the distinct values of each attribute over the products that match the set filters.
     * Any filter that is null or absent and has exactly one value is then filled. Example:
     * {Color=red, AT_Size=null} with matching products all of size M returns AT_Size=M. The input
     * map is not changed.
     */
    public static Map fillUniqueValues(Map filters, List<Product> products) {// fill filters that are not set and have only one possible value
        Map newFilter = new HashMap<>(filters);

        // products matching all filters
        Map<String, List<String>> possibleValues = new HashMap<>();

        List<Product> matchingProducts = filterProducts(products, filters, FilterMode.INCOMPLETE);
        for (Product i : matchingProducts) {
            Map<String, String> filterMap = attributesOf(i);
            for (Map.Entry<String, String> j : filterMap.entrySet()) {
                String filterValue = j.getValue();
                String filterName = j.getKey();
                possibleValues.putIfAbsent(filterName, new ArrayList());
                List<String> possibleFilterValues = possibleValues.get(filterName);
                if (!possibleFilterValues.contains(filterValue)) {
                    possibleFilterValues.add(filterValue);
                }
            }
        }
        for (Map.Entry<String, List<String>> i : possibleValues.entrySet()) {
            boolean unique = i.getValue().size() == 1;

            if(filters.get(i.getKey()) == null && unique){
                newFilter.put(i.getKey(), i.getValue().get(0));
            }
        }

        return newFilter;
    }

    /**
     * A later filter with the same name overwrites an earlier one.
     */
    public static Map toFilterMap(List<DashboardDisplayItem.Filter> filters) {
        Map<String, String> filterMap = new HashMap<>();
        for (DashboardDisplayItem.Filter filter : filters) {
            filterMap.put(filter.getName(), filter.getValue());
        }
        return filterMap;
    }

    /**
     * ALL asks for an exact attribute match; INCOMPLETE matches only the filters that are set.
     */
    public enum FilterMode {
        ALL, INCOMPLETE
    }


}
