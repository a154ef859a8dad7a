/*
 * Converts an after-search response into a result that holds the filter sections, the order of
 * filter names, the native-search data, the number of found models, and whether any filter has a
 * selection. Sections come only from filters accepted by DoAfterSearchFilterPredicate, each built
 * through FilterSectionFunction, while the name sequence covers all filters. Within a section,
 * values are mapped and then sorted: by size for the "AT_Size" filter and in natural order
 * otherwise. The public static methods only delegate to the private helpers with the same purpose.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.DoAfterSearchResponse;
import com.torlera.core.models.usecases.GetAfterSearchFilterSectionsResult;
import com.torlera.core.models.views.AfterSearchFilterSection;

import app.support.NaturalOrderComparator;
import app.support.SizeComparator;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Converter fuer die After-Search-Filter-Sektionen.
 */
public class FilterSectionConverter implements Function {

    /** Wandelt alle Filter der Suchantwort in UI-fertige Sektionen um. */
    public GetAfterSearchFilterSectionsResult convertResponse(DoAfterSearchResponse response) {
        // Baut Sektionen nur aus nutzbaren Filtern
        List<AfterSearchFilterSection> sections = response.getFilters().stream()
                .filter(new DoAfterSearchFilterPredicate())
                .map(new FilterSectionFunction())
                .collect(Collectors.toList());
        // Built from every filter, including those dropped from the sections above, so it can list
        // more names than there are sections.
        List<String> displaySequence = response.getFilters().stream()
                .map(new FilterNameFunction())
                .collect(Collectors.toList());
        // Merkt, ob irgendein Filter eine Auswahl hat
        boolean anyFilterSelected = response.getFilters().stream()
                .anyMatch(new FilterPredicate());
        return new GetAfterSearchFilterSectionsResult()
                .setSections(sections)
                .setDisplaySequence(displaySequence)
                .setNativeSearch(response.getNativeSearch())
                .setNumberOfFoundModels(response.getNumberOfFoundModels())
                .setAnyFilterSelected(anyFilterSelected);
    }

    @Override
    public Object apply(Object param) {
        // The argument is cast, so it must be a DoAfterSearchResponse.
        return convertResponse((DoAfterSearchResponse) param);
    }

    public static AfterSearchFilterSection.FilterValue convertFilterValue(DoAfterSearchResponse.FilterValue filterValue) {
        return toFilterValueItem(filterValue);
    }

    public static boolean hasSelectedValue(DoAfterSearchResponse.Filter filter) { return anySelected(filter); }

    public static AfterSearchFilterSection toFilterSection(DoAfterSearchResponse.Filter filter) {
        return buildFilterSection(filter);
    }

    public static boolean hasFilterValues(DoAfterSearchResponse.Filter filter) {
        return hasAnyValue(filter);
    }

    /**
     * Prueft, ob der Filter mindestens einen Wert hat.
     */
    private static boolean hasAnyValue(DoAfterSearchResponse.Filter filter) {
        // Requires a non-null value list; an empty list counts as having no values.
        return !filter.getFilterValues().isEmpty();
    }

    private static AfterSearchFilterSection.FilterValue toFilterValueItem(DoAfterSearchResponse.FilterValue value) {
        // The raw value serves as both display name and value, and the selection flag is copied
        // unchanged.
        return new AfterSearchFilterSection.FilterValue()
                .setDisplayName(value.getValue())
                .setValue(value.getValue())
                .setSelected(value.isSelected());
    }

    /** Vergleicht Werte als Groessenangaben. */
    private static int compareBySize(AfterSearchFilterSection.FilterValue v1, AfterSearchFilterSection.FilterValue v2) {
        return new SizeComparator().compareSizes(v1.getValue(), v2.getValue());
    }

    private static int compareByName(AfterSearchFilterSection.FilterValue v1, AfterSearchFilterSection.FilterValue v2) {
        return new NaturalOrderComparator().compareNatural(v1.getValue(), v2.getValue());
    }

    private static AfterSearchFilterSection buildFilterSection(DoAfterSearchResponse.Filter filter) {
        List<AfterSearchFilterSection.FilterValue> filterValues = filter.getFilterValues().stream()
                .map(new FilterValueFunction())
                .collect(Collectors.toList());
        // Sorting happens in place on the mapped list, after conversion, so the comparators see
        // the converted values' getValue text.
        if ("AT_Size".equals(filter.getFilterName())) {
            // Only the filter named exactly "AT_Size" uses size order; all other filters use
            // natural order, and each comparison creates a new comparator.
            Collections.sort(filterValues, (v1, v2) -> compareBySize(v1, v2));
        } else {
            Collections.sort(filterValues, (v1, v2) -> compareByName(v1, v2));
        }
        return new AfterSearchFilterSection()
                .setFilterName(filter.getFilterName())
                .setTitle(filter.getDisplayName())
                .setFilterValues(filterValues);
    }

    /** Prueft, ob Nutzer fuer den Filter eine Auswahl getroffen hat. */
    private static boolean anySelected(DoAfterSearchResponse.Filter filter) {
        return filter.getFilterValues().stream().anyMatch(new SelectedFilterPredicate());
    }
}
