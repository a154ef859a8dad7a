/*
 * Holds the after-search filter state and edits its selected-filter map, a map of filter name to
 * selected values. The map can be replaced from the server's sections, toggled value by value, or
 * cleared, and it is then turned into a DoAfterSearchParams request together with the term,
 * catalog, native search and display sequence. A state must be set through setFilterState or
 * storeState before any method that reads it; until then those methods throw NullPointerException.
 */
package app.support;

import com.torlera.core.models.usecases.DoAfterSearchParams;
import com.torlera.core.models.views.AfterSearchFilterSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the filter state of the current after-search and builds the search request from it.
 */
public class FilterRepository {
    private AfterSearchFilterState filterState;

    public AfterSearchFilterState loadFilterState() {
        // loadFilterState and getCurrentState return the same stored reference.
        return filterState;
    }

    public AfterSearchFilterState getCurrentState() {
        return filterState;
    }

    public void setFilterState(AfterSearchFilterState filterState) {
        this.filterState = filterState;
    }

    public void storeState(AfterSearchFilterState state) {
        // storeState and setFilterState both replace the whole state and discard the previous
        // selection.
        this.filterState = state;
    }

    public void storeNumberOfResults(int numberOfResults) {
        filterState.setNumberOfFoundResults(numberOfResults);
    }

    public void storeNativeSearch(String nativeSearch) {
        filterState.setNativeSearch(nativeSearch);
    }

    public void storeDisplaySequence(List<String> displaySequence) {
        filterState.setDisplaySequence(displaySequence);
    }

    /**
     * The selection becomes the values the server marks selected in the given sections.
     */
    public void storeSections(List<AfterSearchFilterSection> sections) {
        Map<String, List<String>> selected = new HashMap<>();
        // The consumer fills the fresh map from each section; the previous selection is discarded,
        // not merged.
        sections.forEach(new FilterSectionConsumer(selected));
        filterState.setEnabledFilterMap(selected);
    }

    private Map<String, List<String>> enabledFilters() {
        // The map is created lazily, so reading or toggling before any selection works on an empty
        // map instead of null.
        if (filterState.getEnabledFilterMap() == null) {
            filterState.setEnabledFilterMap(new HashMap<>());
        }
        return (Map<String, List<String>>) filterState.getEnabledFilterMap();
    }

    public boolean isSelected(String filterName, String value) {
        List<String> values = enabledFilters().get(filterName);
        return values != null && values.contains(value);
    }

    /**
     * Toggles the value: a selected value is deselected, any other selected. A filter left with
     * no value is dropped.
     */
    public void setSelected(String filterName, String value) {
        Map<String, List<String>> filters = enabledFilters();
        // The list is copied before it is changed, so lists shared with other holders, such as
        // earlier search params, are not altered in place.
        List<String> values = new ArrayList<>(filters.getOrDefault(filterName, new ArrayList<>()));
        // List.remove returns false when the value was absent. Toggling "red" on ["red"] leaves
        // [], and the filter is then removed; toggling "blue" gives ["blue"].
        if (!values.remove(value)) {
            values.add(value);
        }
        if (values.isEmpty()) {
            filters.remove(filterName);
        } else {
            filters.put(filterName, values);
        }
    }

    public void reset() {
        // Only the selection is cleared; the term, catalog, native search and display sequence
        // stay as they are.
        filterState.setEnabledFilterMap(new HashMap<>());
    }

    /**
     * The term, catalog, native search and display sequence of the state, and one filter value per
     * enabled filter with its selected values.
     */
    public DoAfterSearchParams buildSearchParams() {
        List<DoAfterSearchParams.FilterValue> filterValues = new ArrayList<>();
        // One FilterValue is built per map key. The value lists are passed by reference, so a
        // later toggle gives the filter a new list instead of changing one already in these
        // params.
        for (Map.Entry<String, List<String>> filter : enabledFilters().entrySet()) {
            filterValues.add(new DoAfterSearchParams.FilterValue()
                    .setFilterName(filter.getKey())
                    .setSelectedValues(filter.getValue()));
        }
        return new DoAfterSearchParams()
                .setSearchTerm(filterState.getSearchTerm())
                .setCatalogId(filterState.getCatalogId())
                .setNativeSearch(filterState.getNativeSearch())
                .setDisplaySequence(filterState.getDisplaySequence())
                .setFilterValues(filterValues);
    }

    /**
     * Puts the section's selected values under its filter name; a section with none selected
     * adds nothing.
     */
    public static void addSelectedValues(Map sectionFilters, AfterSearchFilterSection section) {
        // A section with a null value list is treated as having nothing selected.
        List<String> selected = new ArrayList<>();
        if (section.getFilterValues() != null) {
            for (AfterSearchFilterSection.FilterValue value : section.getFilterValues()) {
                if (value.isSelected()) {
                    selected.add(value.getValue());
                }
            }
        }
        // Empty selections are left out, so the map never holds a filter with no values. This
        // matches how setSelected drops emptied filters.
        if (!selected.isEmpty()) {
            sectionFilters.put(section.getFilterName(), selected);
        }
    }
}
