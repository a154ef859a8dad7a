package app.support;

public abstract class DateUtils {
    /**
     * dateString must follow the layout given by format, or parsing fails.
     */
    public static int daysBetween(String dateString, String format) {
        rf.b_2 formatter = rf.a_2.d(format);
        org.joda.time.b_2 start = formatter.e(dateString);
        org.joda.time.b_2 now = new org.joda.time.b_2();
        org.joda.time.g_2 diff = org.joda.time.g_2.l(start.C(), now.C());
        return diff.m();
    }
}
