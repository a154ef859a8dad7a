/*
 * Returns a new map of JSON content-type and accept headers on each call, so callers may change it
 * freely.
 */
package app.support;

import java.util.HashMap;
import java.util.Map;

public final class LayoutCoordinates {
    private LayoutCoordinates() {
    }

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }
}
