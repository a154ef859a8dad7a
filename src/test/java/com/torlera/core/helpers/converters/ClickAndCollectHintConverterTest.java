/*
 * Tabulates resolveState, which maps today's opening window, the current time, the weekday, the
 * holiday flag and two lunch flags onto a HintState. The helper derives the closed flag from a
 * missing opening or closing time, so each case only varies the inputs that matter.
 */
package com.torlera.core.helpers.converters;

import static org.junit.Assert.assertEquals;

import com.torlera.core.helpers.converters.ClickAndCollectHintConverter.HintState;

import java.util.Calendar;

import org.joda.time.LocalTime;
import org.junit.Test;

public class ClickAndCollectHintConverterTest {

    private final ClickAndCollectHintConverter converter = new ClickAndCollectHintConverter(new OpeningTimesConverter());

    private static final LocalTime EIGHT = new LocalTime(8, 0);
    private static final LocalTime NOON = new LocalTime(12, 0);
    private static final LocalTime SIX_PM = new LocalTime(18, 0);

    private HintState state(LocalTime open, LocalTime close, LocalTime now, int weekDay, boolean holiday, boolean beforeLunch, boolean lunchBranch) {
        // The fourth argument is true when either bound is null, meaning there is no opening
        // window today.
        return converter.resolveState(open, close, now, open == null || close == null, weekDay, holiday, beforeLunch, lunchBranch);
    }

    @Test
    public void closuresWinInFixedOrder() {
        // Precedence: a Saturday with no window is weekend even on a holiday, and a Saturday with
        // a window on a holiday is holiday. A missing opening time on a plain weekday is plain
        // CLOSED.
        assertEquals(HintState.CLOSED_WEEKEND, state(null, null, NOON, Calendar.SATURDAY, true, false, false));
        assertEquals(HintState.CLOSED_HOLIDAY, state(EIGHT, SIX_PM, NOON, Calendar.SATURDAY, true, false, false));
        assertEquals(HintState.CLOSED_HOLIDAY, state(EIGHT, SIX_PM, NOON, Calendar.MONDAY, true, false, false));
        assertEquals(HintState.CLOSED, state(null, SIX_PM, NOON, Calendar.MONDAY, false, false, false));
    }

    @Test
    public void beforeOpeningIsOpenSoonWithinAnHour() {
        // OPEN_SOON starts exactly 60 minutes before opening: for an 8:00 opening, 7:00 qualifies
        // and 6:59 does not.
        assertEquals(HintState.OPEN_SOON, state(EIGHT, SIX_PM, new LocalTime(7, 0), Calendar.MONDAY, false, false, false));
        assertEquals(HintState.CLOSED_NOW, state(EIGHT, SIX_PM, new LocalTime(6, 59), Calendar.MONDAY, false, false, false));
    }

    @Test
    public void beforeClosingIsClosedSoonWithinAnHourUnlessLunchBreakFollows() {
        assertEquals(HintState.OPEN, state(EIGHT, SIX_PM, new LocalTime(16, 59), Calendar.MONDAY, false, false, false));
        // For an 18:00 close, 17:00 is the first closing-soon minute. 18:00 itself is already
        // CLOSED, so the closing bound is exclusive.
        assertEquals(HintState.CLOSED_SOON, state(EIGHT, SIX_PM, new LocalTime(17, 0), Calendar.MONDAY, false, false, false));
        // With both the before-lunch and the lunch-branch flags set, 30 minutes before a noon
        // close stays OPEN instead of CLOSED_SOON.
        assertEquals(HintState.OPEN, state(EIGHT, NOON, new LocalTime(11, 30), Calendar.MONDAY, false, true, true));
        assertEquals(HintState.CLOSED, state(EIGHT, SIX_PM, new LocalTime(18, 0), Calendar.MONDAY, false, false, false));
    }

    @Test
    public void duringLunchBreakTheAfternoonOpeningIsNotCountedAsUpcoming() {
        LocalTime afternoonOpen = new LocalTime(13, 0);
        // At 12:30 with a 13:00 opening, a lunch branch reports OPEN. Without that flag, the same
        // inputs give OPEN_SOON.
        assertEquals(HintState.OPEN, state(afternoonOpen, SIX_PM, new LocalTime(12, 30), Calendar.MONDAY, false, false, true));
        assertEquals(HintState.OPEN_SOON, state(afternoonOpen, SIX_PM, new LocalTime(12, 30), Calendar.MONDAY, false, false, false));
    }
}
