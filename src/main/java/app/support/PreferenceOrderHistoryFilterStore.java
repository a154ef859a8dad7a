/*
 * Persists only the date option of the order history filter as JSON in secure storage and rebuilds
 * the from and to dates whenever the filter is loaded. save writes a fresh event that holds just
 * the option type. load parses it with Gson and passes it through resolveDates, which sets both
 * dates relative to now.
 */
package app.support;

import app.tracking.SecureStorage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.torlera.core.models.presenters.BusEvents.OrderHistoryFilterEvent;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class PreferenceOrderHistoryFilterStore implements OrderHistoryFilterStore {
    private final SecureStorage preferences;

    public PreferenceOrderHistoryFilterStore(SecureStorage preferences) {
        this.preferences = preferences;
    }

    @Override
    public OrderHistoryFilterEvent resolveDates(OrderHistoryFilterEvent orderHistoryFilterEvent) {
        if (orderHistoryFilterEvent == null) {
            return null;
        }

        // Custom ranges keep their own dates. A null option type passes here and takes the
        // switch's default range.
        if ("DATE_OPTION_CUSTOM".equals(orderHistoryFilterEvent.getDateOptionType())) {
            return orderHistoryFilterEvent;
        }

        org.joda.time.DateTime now = new org.joda.time.DateTime();
        org.joda.time.base.AbstractInstant from = new org.joda.time.DateTime();

        // 2W and 1M step back a fixed 14 or 30 days, while 3M and the default step back calendar
        // months, so 1M does not always span exactly one calendar month.
        switch (String.valueOf(orderHistoryFilterEvent.getDateOptionType())) {
            case "DATE_OPTION_2W":
                from = now.minusDays(14);
                break;
            case "DATE_OPTION_1M":
                from = now.minusDays(30);
                break;
            case "DATE_OPTION_3M":
                from = now.minusMonths(3);
                break;
            default:
                from = now.minusMonths(6);
                break;
        }

        // Both ends are formatted as yyyy-MM-dd with Latin digits and the Gregorian calendar,
        // whatever the device's locale.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        orderHistoryFilterEvent.setDateFrom(dateFormatter.format(from.toDate()));
        orderHistoryFilterEvent.setDateTo(dateFormatter.format(now.toDate()));

        return orderHistoryFilterEvent;
    }

    @Override
    public OrderHistoryFilterEvent load() {
        // A missing entry gives null, and the empty string written for a null event holds no JSON
        // document; Gson returns null for both. resolveDates passes null through, so load returns
        // null, and malformed JSON also yields null.
        String jsonSearch = preferences.get("preferences_order_history_search_settings", null);
        try {
            Gson gson = new GsonBuilder().create();
            OrderHistoryFilterEvent event = gson.fromJson(jsonSearch, OrderHistoryFilterEvent.class);
            event = resolveDates(event);
            return event;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    @Override
    public void save(OrderHistoryFilterEvent orderHistoryFilterEvent) {
        if (orderHistoryFilterEvent == null) {
            preferences.put("preferences_order_history_search_settings", "");
            return;
        }


        // Custom ranges are not stored, so whichever option was saved earlier stays in place.
        if ("DATE_OPTION_CUSTOM".equals(orderHistoryFilterEvent.getDateOptionType())) {
            return;
        }

        // Copying only the option type keeps the computed dates out of storage.
        OrderHistoryFilterEvent toStore = new OrderHistoryFilterEvent();
        toStore.setDateOptionType(orderHistoryFilterEvent.getDateOptionType());

        Gson gson = new GsonBuilder().create();
        String jsonSearch = gson.toJson(toStore, OrderHistoryFilterEvent.class);
        preferences.put("preferences_order_history_search_settings", jsonSearch);
    }
}
