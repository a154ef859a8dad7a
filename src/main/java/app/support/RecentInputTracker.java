/*
 * Keeps the latest input text and the wall-clock millis at which it was set, in static state
 * shared process-wide and guarded by the class lock. archiveInput resets both, so a time of 0
 * means nothing was set since the start or the last archive.
 */
package app.support;

public final class RecentInputTracker {
    private static String lastInput = "";
    private static long lastUpdatedTime = 0;

    private RecentInputTracker() {
    }

    public static synchronized void setInput(String input) {
        lastInput = input;
        lastUpdatedTime = System.currentTimeMillis();
    }

    public static synchronized String getLastInput() {
        return lastInput;
    }

    public static synchronized long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public static synchronized void archiveInput() {
        lastInput = "";
        lastUpdatedTime = 0;
    }
}
