package com.torlera.core.presenters;

import com.torlera.core.models.presenters.QuotationFilterEvent;

/**
 * View side of the quotation filter screen. Lifecycle calls come from BaseView.
 */
public interface QuotationFilterView extends BaseView {

    void showSearchText(String dateRangeText);

    void showFilter(QuotationFilterEvent event);

    /**
     * Switches the view's active-filter state on or off.
     */
    void setActiveFilter(boolean hasActiveFilters);

    void showStatus(String dateRangeText);

    void showError(String errorMessage);

    void showTitle(String message);

    void clearFilter();

    void showSelection(String label, boolean hasItems);
}
