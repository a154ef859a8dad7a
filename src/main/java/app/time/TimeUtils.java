/*
 * Converts a Date to epoch seconds; integer division truncates, so 1999 ms gives 1.
 */
package app.time;

import java.util.Date;

public abstract class TimeUtils {

    public static long toEpochSeconds(Date timestamp) {
        return timestamp.getTime() / 1000;
    }

}
