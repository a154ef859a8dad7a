package com.torlera.core.presenters;

import com.torlera.core.models.presenters.BusEvents;

/**
 * Order history filter screen events, in addition to the BaseView callbacks.
 */
public interface OrderHistoryView extends BaseView {

    void onSearchTermChanged(String searchTerm);

    void onSearchTermTypeSelected(String searchTermType);

    void setFilterEvent(BusEvents.OrderHistoryFilterEvent event);

    void onDateSelected(String date, boolean isStartTime);

    void onDateOptionSelected(String option);

    void onDateFieldClicked(boolean isStartTime);

    void onSearchButtonClicked();
}
