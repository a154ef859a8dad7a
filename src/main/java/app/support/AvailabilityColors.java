/*
 * Builds the style map that colours each availability state name. colorsFor makes a new mutable
 * map on every call, so a caller can change its copy without affecting others.
 */
package app.support;

import java.util.HashMap;
import java.util.Map;

/**
 * The colours of the availability states: green for in stock, orange for few or later, red for
 * none, grey for unknown.
 */
public class AvailabilityColors {
    private static final String GREEN = "#2E8B3E";
    private static final String ORANGE = "#F29400";
    private static final String RED = "#CC0000";
    private static final String GREY = "#8C8C8C";

    /**
     * Every tenant shares the same state colours.
     */
    public Map<String, AvailabilityStyle> colorsFor(String tenant) {
        // Keys are the exact state names, so looking up a state not listed here returns null.
        Map<String, AvailabilityStyle> styles = new HashMap<>();
        styles.put("AVAILABLE", new AvailabilityStyle(GREEN));
        styles.put("AVAILABLE_DISCONTINUED_ITEM", new AvailabilityStyle(GREEN));
        styles.put("ONLY_FEW_ON_STOCK", new AvailabilityStyle(ORANGE));
        styles.put("WITHIN_FEW_DAYS", new AvailabilityStyle(ORANGE));
        styles.put("INSUFFICIENT_STOCK_DISCONTINUED_ITEM", new AvailabilityStyle(ORANGE));
        styles.put("REMAINING_QUANTITY_DISCONTINUED_ITEM", new AvailabilityStyle(ORANGE));
        styles.put("NOT_ON_STOCK_PRODUCT", new AvailabilityStyle(RED));
        styles.put("NOT_AVAILABLE", new AvailabilityStyle(RED));
        styles.put("NOT_ORDERABLE", new AvailabilityStyle(RED));
        // Only UNKNOWN passes its colour twice, through the two-argument constructor.
        styles.put("UNKNOWN", new AvailabilityStyle(GREY, GREY));
        return styles;
    }

    /**
     * Company-specific styles by company id; none are configured.
     */
    public Map<String, Map<String, AvailabilityStyle>> newEmptyColors() {
        // Returns a new empty mutable map each time.
        return new HashMap<>();
    }
}
