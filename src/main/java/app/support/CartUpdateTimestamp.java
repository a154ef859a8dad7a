/*
 * Records in a preference store when the local cart last changed and decides whether it has gone
 * stale. markCartUpdated writes the current epoch milliseconds as a string, and isCartUpdateStale
 * reads it back and compares it against a 24-hour window.
 */
package app.support;

import app.tracking.PreferenceStore;

import javax.inject.Inject;

/**
 * Keeps the time of the last change to the locally stored cart. A cart left unchanged for 24 hours
 * is stale; the default "0" makes it stale before the first change.
 */
public class CartUpdateTimestamp {
    private static final String KEY = "preferences_last_cart_update";
    /**
     * 24 × 3600 × 1000 = 86,400,000 milliseconds. The long literals keep the product in long
     * arithmetic.
     */
    private static final long TWENTY_FOUR_HOURS = 24L * 3600L * 1000L;

    private final PreferenceStore preferences;

    @Inject
    public CartUpdateTimestamp(PreferenceStore preferences) {
        this.preferences = preferences;
    }

    public void markCartUpdated() {
        preferences.put(KEY, Long.toString(System.currentTimeMillis()));
    }

    public boolean isCartUpdateStale() {
        // The value is stored as a decimal string, so it is parsed back to a long. A stored value
        // that is not a number would throw NumberFormatException.
        long lastUpdateMillis = Long.parseLong(preferences.get(KEY, "0"));
        // Strictly older than now minus 24 hours counts as stale. A change made exactly 24 hours
        // ago therefore does not yet count.
        return lastUpdateMillis < System.currentTimeMillis() - TWENTY_FOUR_HOURS;
    }
}
