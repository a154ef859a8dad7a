/*
 * Tests NaturalOrderComparator, SizeComparator, Version, DateUtils.daysBetween and
 * FormatUtils.formatValue. sorted copies its arguments into a mutable list and sorts that list
 * with a raw comparator. Tests that depend on number formats set the default locale, which the
 * @After method restores.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class OrderingAndFormatsTest {
    private final Locale savedLocale = Locale.getDefault();

    @After
    public void reset() {
        Locale.setDefault(savedLocale);
    }

    @SuppressWarnings("unchecked")
    private static List<String> sorted(java.util.Comparator comparator, String... values) {
        List<String> list = new ArrayList<>(Arrays.asList(values));
        list.sort(comparator);
        return list;
    }

    @Test
    public void naturalOrderComparesNumbersByValueAndTextIgnoringCase() {
        // Digit runs compare by value, so 2 < 10 < 100, and letters ignore case; M10x sorts after
        // m10 because it continues past the same prefix.
        assertEquals(Arrays.asList("M2", "m10", "M10x", "M100"),
                sorted(new NaturalOrderComparator(), "M100", "m10", "M2", "M10x"));
        // Equal numeric values with more leading zeros sort later: a1, then A01, then a001.
        assertEquals(Arrays.asList("a1", "A01", "a001"),
                sorted(new NaturalOrderComparator(), "a001", "a1", "A01"));
        NaturalOrderComparator comparator = new NaturalOrderComparator();
        assertEquals(0, comparator.compare("Screw", "screw"));
        // A string that is a prefix of another sorts first, and a letter after equal numbers sorts
        // later.
        assertTrue(comparator.compare("item", "item 2") < 0);
        assertTrue(comparator.compare("9", "10") < 0);
        assertTrue(comparator.compare("12a", "12") > 0);
    }

    @Test
    public void sizesRankByValueOrPositionAndUnknownFirst() {
        // Unrecognised sizes come first. Letter and numeric sizes share one ranking, in which 8
        // falls between XS and M and 40 ranks after 2XL.
        assertEquals(Arrays.asList("unknown", "XS", "8", "M", "XL", "XXL", "2XL", "40"),
                sorted(new SizeComparator(), "40", "XL", "M", "2XL", "unknown", "XS", "XXL", "8"));
        // 10 and M share a rank, so they compare equal.
        assertEquals(0, new SizeComparator().compare("10", "M"));
    }

    @Test
    public void versionsCompareByNumericPartsWithMissingPartsAsZero() {
        assertTrue(new Version("1.10").compareTo(new Version("1.9")) > 0);
        // Parts compare as numbers: 10 beats 9, and 2.0.1 is below 2.1 because its second part, 0,
        // is below 1.
        assertTrue(new Version("2.0.1").compareTo(new Version("2.1")) < 0);
        // A missing part counts as 0, so 1.2 equals 1.2.0 under both compareTo and equals.
        assertEquals(0, new Version("1.2").compareTo(new Version("1.2.0")));
        assertEquals(new Version("1.2"), new Version("1.2.0"));
        assertNotEquals(new Version("1.2"), new Version("1.2.1"));
        // Any version compares greater than null.
        assertEquals(1, new Version("1.0").compareVersions(null));
        // Empty parts, leading or trailing dots, letters, an empty string and leading whitespace
        // all raise IllegalArgumentException. fail sits inside the try, and its AssertionError is
        // not caught by the catch, so an accepted string still fails the test.
        for (String bad : new String[] {"1..2", ".1", "1.", "1.a", "", " 1"}) {
            try {
                new Version(bad);
                fail("accepted " + bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void daysBetweenCountsCalendarDaysUntilToday() {
        LocalDate today = LocalDate.now();
        assertEquals(0, DateUtils.daysBetween(today.toString("yyyy-MM-dd"), "yyyy-MM-dd"));
        // Days are counted by calendar date: 23:59 three days ago still gives 3.
        assertEquals(3, DateUtils.daysBetween(today.minusDays(3).toString("dd.MM.yyyy") + " 23:59", "dd.MM.yyyy HH:mm"));
        // Dates in the future give negative counts.
        assertEquals(-2, DateUtils.daysBetween(today.plusDays(2).toString("yyyy-MM-dd"), "yyyy-MM-dd"));
        try {
            // Month 13 does not parse and raises IllegalArgumentException.
            DateUtils.daysBetween("2024-13-01", "yyyy-MM-dd");
            fail("parsed an invalid month");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void valueFormatsAbsoluteAmountBeforePercentAndMinusOneAsAbsent() {
        Locale.setDefault(Locale.GERMANY);
        // The absolute amount wins over the percent when both are given. 0 counts as a real
        // amount, -1 marks a value as absent, and with both absent the result is null.
        assertEquals("12,50\u00a0€", FormatUtils.formatValue(19, 12.5, "EUR"));
        assertEquals("19\u00a0%", FormatUtils.formatValue(19, -1, "EUR"));
        assertEquals("0,00\u00a0€", FormatUtils.formatValue(-1, 0, "EUR"));
        assertNull(FormatUtils.formatValue(-1, -1, "EUR"));
    }
}
