package com.torlera.core.presenters;

import com.torlera.core.models.presenters.QuotationFilterEvent;

/**
 * View side of the quotation filter screen. Lifecycle calls come from BaseView.
 */
public interface QuotationFilterView extends BaseView {

    void selectPeriod(String periodType);

    void setFilter(QuotationFilterEvent event);

    /**
     * Opens the date picker for the "from" date when true and for the "to" date when false.
     */
    void pickDate(boolean isFromDate);

    void setPeriodFrom(String periodFrom);

    void setSearchTerm(String searchTerm);

    void setPeriodTo(String periodTo);

    void applyFilter();

    void setActivityOption(String optionId, boolean selected);
}
