package com.torlera.core.presenters;

import com.torlera.core.models.presenters.BusEvents;

/**
 * Order history screen events, in addition to the BaseView callbacks.
 */
public interface OrderHistoryView extends BaseView {

    void onMessageReceived(String message);

    void onStoreSelected(String storeNumber);

    void onFilterChanged(BusEvents.OrderHistoryFilterEvent event);

    void onOrderSelected(String orderNumber, boolean logoVisibility);

    void onStoreNumberEntered(String storeNumber);

    /**
     * Tells whether the list has been scrolled to its last entry.
     */
    void onListScrolled(boolean hasScrolledToLast);

    void onRefresh();
}
