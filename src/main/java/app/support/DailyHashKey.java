/*
 * Supplies one key string per calendar day. The key is derived from the date formatted as
 * yyyy-MM-dd, and the last key is cached in static fields together with that date.
 */
package app.support;

import com.google.common.hash.HashCode;
import com.google.common.hash.Hashing;

import com.torlera.core.helpers.converters.DateUtils;

import java.nio.charset.StandardCharsets;
import java.util.Date;

public abstract class DailyHashKey {

    /**
     * Only the most recent date is cached, so alternating between two dates recomputes the key on
     * every call.
     */
    private static String cachedKey = "";
    private static String cachedDate = "";

    /**
     * Uses the current date, so the key returned changes when the formatted date rolls over.
     */
    public static String todayKey() {
        return keyForDate(new Date());
    }

    // the key is a SHA-256 hash over the date and is recomputed once the date changes
    static String keyForDate(Date date) {
        String currentDate = DateUtils.formatDate(date, "yyyy-MM-dd");
        // Both fields start empty, so the first call always computes a key; after that, a call
        // with the same formatted date returns the cached string.
        if (cachedKey.isEmpty() || !cachedDate.equals(currentDate)) {
            String raw = "YOUR_KEY_PREFIX" + currentDate + "YOUR_KEY_SUFFIX";
            HashCode hash = Hashing.sha256().hashString(raw, StandardCharsets.UTF_8);
            // Guava's HashCode.toString gives the digest as lowercase hexadecimal, 64 characters
            // for SHA-256.
            cachedKey = hash.toString();
            cachedDate = currentDate;
        }
        return cachedKey;
    }
}
