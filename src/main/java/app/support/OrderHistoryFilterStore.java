/*
 * Contract for saving, loading and date-filling the order history filter, implemented over secure
 * storage by PreferenceOrderHistoryFilterStore.
 */
package app.support;

import com.torlera.core.models.presenters.BusEvents.OrderHistoryFilterEvent;

public interface OrderHistoryFilterStore {
    OrderHistoryFilterEvent resolveDates(OrderHistoryFilterEvent event);

    OrderHistoryFilterEvent load();

    void save(OrderHistoryFilterEvent event);
}
