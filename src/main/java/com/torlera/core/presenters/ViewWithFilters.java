package com.torlera.core.presenters;

/**
 * Display operations for a view that lists filters and their values.
 */
public interface ViewWithFilters extends BaseView {

    void showFilterValues(String filterId, String numberOfFilters, String title);

    void showFilterItem(String filterId, String displayItem);

    void showEmpty();

    void showFilterCount(String title);

    void showFilterReset();

}
