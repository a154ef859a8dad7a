/*
 * Helpers for a product's variant filters. filterProducts keeps the products whose properties
 * agree with every filter that has a selected value. sortedFilterValues lists each distinct value
 * of one property across all products, marks it enabled when a surviving product still has it, and
 * sorts the list. sortedFilterValues expects its second list to be a subset of the first, such as
 * the output of filterProducts, because equal sizes are taken to mean that nothing was filtered
 * out. errorMessageFor turns a loading failure into a localized message.
 */
package app.support;

import app.exception.CodedException;
import app.exception.ProductNotFoundException;

import com.torlera.core.models.presenters.FilterValue;
import com.torlera.core.models.views.ModelFilterItem;
import com.torlera.core.models.views.ModelProductItem;
import com.torlera.core.models.views.ModelProductItem.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class ProductFilters {
    /**
     * ProductNotFoundException is tested first, so it keeps its own message even if that type is
     * also a CodedException.
     */
    public static String errorMessageFor(Throwable error) {
        if (error instanceof ProductNotFoundException) {
            return LocalizedStrings.translate("model_detail_error_product_not_found");
        } else if (error instanceof CodedException) {
            return LocalizedStrings.translate("model_detail_error_product_not_available");
        } else {
            return LocalizedStrings.translate("model_detail_error_loading_product");
        }
    }

    /**
     * The list is rebuilt from the products on every call and then sorted. An empty product list
     * gives an empty result.
     */
    public static List sortedFilterValues(List products, List filteredProducts, String propertyName) {
        return sortValues(propertyName, collectFilterValues(products, filteredProducts, propertyName));
    }

    // A value is enabled when some filtered product still has it
    static List collectFilterValues(List products, List filteredProducts, String propertyName) {
        // A HashSet drops values that FilterValue.equals treats as duplicates. It also loses the
        // product order, which is why the caller sorts afterwards.
        Set filterValues = new HashSet();

        // Only the first property with the given name counts for each product. Products without
        // that property contribute nothing.
        for (Iterator iterator = products.iterator(); iterator.hasNext();) {
            Iterator properties = ((ModelProductItem)iterator.next()).getProperties().iterator();
            while (properties.hasNext()){
                Property property = (Property) properties.next();
                if (property.getPropertyName().equals(propertyName)) {
                    // Shortcut when nothing was filtered out: with 10 products and 10 filtered
                    // ones, every value is enabled without scanning.
                    if (filteredProducts.size() == products.size()) {
                        filterValues.add(new FilterValue(property.getValue(), true));
                        break;
                    }
                    boolean enabled = false;

                    for (Iterator iter = filteredProducts.iterator(); iter.hasNext();) {
                        List filteredProperties = ((ModelProductItem) iter.next()).getProperties();
                        // Relies on Property.equals, so a filtered product must carry a property
                        // equal to this one, not merely the same value text.
                        if (filteredProperties.contains(property)) {
                            enabled = true;
                            break;
                        }
                    }
                    filterValues.add(new FilterValue(property.getValue(), enabled));
                    break;
                }
            }
        }

        return new ArrayList(filterValues);
    }

    /**
     * A product is dropped only when one of its properties has a filter's name, that filter has a
     * non-null selected value, and the values differ. With a filter of size M, a product of size L
     * is dropped, while a product that has no size property is kept. An empty filter list returns
     * every product in a new list.
     */
    public static List filterProducts(List products, List filters) {
        List filteredProducts = new ArrayList();

        for (Iterator productIterator = products.iterator(); productIterator.hasNext();) {
            ModelProductItem product = (ModelProductItem) productIterator.next();
            boolean found = true;

            for (Iterator propertyIterator = product.getProperties().iterator(); propertyIterator.hasNext();) {
                Property property = (Property) propertyIterator.next();

                for (Iterator filterIterator = filters.iterator(); filterIterator.hasNext();) {
                    ModelFilterItem filter = (ModelFilterItem) filterIterator.next();
                    // The break leaves only the filter loop. The remaining properties are still
                    // scanned, but found never returns to true.
                    if (property.getPropertyName().equals(filter.getFilterName()) && filter.getSelectedValue() != null && !property.getValue().equals(filter.getSelectedValue())) {
                        found = false;
                        break;
                    }
                }
            }
            if (found){
                filteredProducts.add(product);
            }
        }
        return filteredProducts;
    }

    /**
     * Sorts the given list in place and returns that same list. The property named AT_Size uses
     * SizeComparator, and every other property uses NaturalOrderComparator.
     */
    static List sortValues(String propertyName, List filterValues) {
        if ("AT_Size".equals(propertyName)) {
            Collections.sort(filterValues, (FilterValue k1, FilterValue k2) -> compareBySize(k1, k2));

        } else {
            Collections.sort(filterValues, (FilterValue k1, FilterValue k2) -> compareByValue(k1, k2));
        }
        return filterValues;
    }

    private static int compareBySize(FilterValue k1, FilterValue k2) {
        return new SizeComparator().compareSizes(k1.getValue(), k2.getValue());
    }

    private static int compareByValue(FilterValue k1, FilterValue k2) {
        return new NaturalOrderComparator().compareNatural(k1.getValue(), k2.getValue());
    }
}
