/*
 * Maps order status keys to icon names in a fixed, read-only table built once when the class
 * loads.
 */
package app.support;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class OrderStatusIcons {

    public static final Map<String, String> statusIcons;

    static {
        final Map<String, String> staticMap = new HashMap<>();
        staticMap.put("ORDER_RECEIVED", "interface_tick");
        staticMap.put("ORDER_IN_PROGRESS", "wuerth_orsyfleet_reparatur");
        staticMap.put("ORDER_SHIPPED", "wuerth_lieferung");
        staticMap.put("ORDER_TO_BE_DELIVERED", "wuerth_geplante_zustellung");
        // Delivered and picked-up orders share one icon.
        staticMap.put("ORDER_DELIVERED", "sport_flag_a");
        staticMap.put("ORDER_PICKED_UP", "sport_flag_a");
        staticMap.put("NO_DELIVERY_INFO", "wuerth_zustellinfo_nicht_vorhanden");
        // The public map is unmodifiable, so put throws UnsupportedOperationException, and get
        // returns null for a status not listed.
        statusIcons = Collections.unmodifiableMap(staticMap);
    }

}
