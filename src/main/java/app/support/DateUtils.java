/*
 * Counts whole calendar days from a date string, parsed with the given Joda pattern, to today. A
 * date three days back gives 3, and a future date gives a negative count.
 */
package app.support;

public abstract class DateUtils {
    public static int daysBetween(String dateString, String format) {
        org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern(format);
        org.joda.time.DateTime start = formatter.parseDateTime(dateString);
        org.joda.time.DateTime now = new org.joda.time.DateTime();
        org.joda.time.Days diff = org.joda.time.Days.daysBetween(start.toLocalDate(), now.toLocalDate());
        return diff.getDays();
    }
}
