/*
 * Builds the click-and-collect hint text for a branch. apply takes today's opening window from
 * OpeningTimesConverter, using the personal opening hours for Wuerth24 branches and the regular
 * hours for the others. resolveState then sorts the current moment into a HintState, and
 * formatHint turns that state and the window's times into a localized sentence. Both steps read
 * the same clock value and window, so the times in the hint and the chosen state come from one
 * moment.
 */
package com.torlera.core.helpers.converters;

import app.support.LocalizedStrings;
import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.views.SummaryDisplayItem;

import org.joda.time.LocalTime;

import java.util.Calendar;
import java.util.function.Function;

public class ClickAndCollectHintConverter implements Function<BranchWithInfo, SummaryDisplayItem.HintItem> {

    private final OpeningTimesConverter hoursResolver;

    public ClickAndCollectHintConverter(OpeningTimesConverter hoursResolver) {
        this.hoursResolver = hoursResolver;
    }

    /**
     * The weekday, the time and the window are all taken from a single Calendar instance, so state
     * and text agree even near midnight.
     */
    @Override
    public SummaryDisplayItem.HintItem apply(BranchWithInfo input) {

        Branch branch = input.getBranch();
        boolean isWuerth24 = branch.isWuerth24();
        boolean isHoliday = input.isCurrentDayAHoliday();

        Calendar calendar = Calendar.getInstance();
        int calendarWeekDay = calendar.get(Calendar.DAY_OF_WEEK);
        LocalTime now = LocalTime.fromDateFields(calendar.getTime());
        Branch.Openings openings;
        if (isWuerth24) {
            openings = branch.getOpeningsPersonalAsObject();
        } else {
            openings = branch.getOpeningsAsObject();
        }
        OpeningTimesConverter.OpeningTimes currentWindow =
                hoursResolver.convert(openings, now, calendarWeekDay);
        LocalTime openingTime = currentWindow.openingTime;
        LocalTime closingTime = currentWindow.closingTime;
        // A window without an opening or a closing time counts as no opening today.
        boolean closedToday = openingTime == null || closingTime == null;
        HintState state = resolveState(
                openingTime,
                closingTime,
                now,
                closedToday,
                calendarWeekDay,
                isHoliday,
                currentWindow.isBeforeLunchBreak(),
                currentWindow.branchesWithLunchBreak);
        return new SummaryDisplayItem.HintItem()
                .setHint(formatHint(state, currentWindow, branch.getBranch(), isWuerth24));
    }

    /**
     * Package-private and given all time inputs as parameters, so the branch order can be checked
     * for any moment. The first matching branch wins: a closed weekend, then a holiday, then
     * closed today, then before opening, then before closing, and after closing the result falls
     * back to CLOSED.
     */
    HintState resolveState(LocalTime openingTime,
                           LocalTime closingTime,
                           LocalTime now,
                           boolean closedToday,
                           int calendarWeekDay,
                           boolean isHoliday,
                           boolean isBeforeLunchBreak,
                           boolean isBranchesWithLunchBreak) {


        int nowInMillis = now.getMillisOfDay();
        boolean isWeekend = calendarWeekDay == Calendar.SATURDAY || calendarWeekDay == Calendar.SUNDAY;
        // With a lunch break, not being before it is treated as being in or after the break, and
        // openingAfterNow is then suppressed.
        boolean isCurrentlyLunchBreak = isBranchesWithLunchBreak && !isBeforeLunchBreak;
        boolean openingAfterNow = openingTime != null && now.isBefore(openingTime) && !isCurrentlyLunchBreak;
        boolean closingAfterNow = closingTime != null && now.isBefore(closingTime);

        // A weekend only wins when there are no opening times for the day; an open Saturday falls
        // through to the time checks.
        if (isWeekend && closedToday) {
            return HintState.CLOSED_WEEKEND;
        } else if (isHoliday) {
            return HintState.CLOSED_HOLIDAY;
        } else if (closedToday) {
            return HintState.CLOSED;
        } else if (openingAfterNow) {
            int openingInMillis = openingTime.getMillisOfDay();
            int diff = openingInMillis - nowInMillis;
            // Example: opening at 08:00 and now at 07:30 gives 1,800,000 ms, which is within the
            // hour, so OPEN_SOON; at 06:30 it is 5,400,000 ms, so CLOSED_NOW.
            if (diff <= 3600000) { // in 60 min
                return HintState.OPEN_SOON;
            } else {
                return HintState.CLOSED_NOW;
            }
        } else if (closingAfterNow) {
            int closingInMillis = closingTime.getMillisOfDay();
            int diff = closingInMillis - nowInMillis;
            // Before the lunch break the closing time is the start of the break, so the "closing
            // soon" state is only given for the closing that follows it.
            if (diff <= 3600000 && !isBeforeLunchBreak) { // in 60 min
                return HintState.CLOSED_SOON;
            } else {
                return HintState.OPEN;
            }
        }
        return HintState.CLOSED;
    }

    /**
     * openingText and closingText stay empty when the day has no window, so the general template
     * then gets blank times.
     */
    String formatHint(HintState state,
                      OpeningTimesConverter.OpeningTimes window,
                      String branchName,
                      boolean wuerth24Branch) {

        String openingText = "";
        String closingText = "";
        if (window.openingTime != null && window.closingTime != null) {
            // The opening time shown is the start of the day's first opening period, not the
            // window's current openingTime.
            openingText = window.openingDay.getOpenings().get(0).getOpen().toString("HH:mm");
            closingText = closingTimeText(window);
        }

        // Leading space so the suffix can be appended directly to a formatted sentence.
        String pickupNotAvailableTxt = " " + LocalizedStrings.translate("click_and_collect_hint_closed_pickup_not_available");

        String hintTemplateKey = "click_and_collect_hint_general";
        if (wuerth24Branch) {
            hintTemplateKey = "click_and_collect_hint_general_branch_wuerth24";
        }
        String hintTemplate = LocalizedStrings.translate(hintTemplateKey);

        String hint;
        switch (state) {
            case CLOSED_HOLIDAY:
                hint = String.format(LocalizedStrings.translate("click_and_collect_hint_holiday"), branchName) + pickupNotAvailableTxt;
                break;
            case CLOSED_WEEKEND:
                hint = String.format(LocalizedStrings.translate("click_and_collect_hint_closed"), branchName) + pickupNotAvailableTxt;
                break;
            // CLOSED_SOON uses the same general sentence as CLOSED, and both get the "pickup not
            // available" suffix; the three open-side states below get no suffix.
            case CLOSED_SOON:
            case CLOSED:
                hint = String.format(hintTemplate, branchName, openingText, closingText) + pickupNotAvailableTxt;
                break;
            case CLOSED_NOW:
            case OPEN_SOON:
            case OPEN:
                hint = String.format(hintTemplate, branchName, openingText, closingText);
                break;
            default:
                hint = "";
                break;
        }
        return hint;
    }

    private String closingTimeText(OpeningTimesConverter.OpeningTimes currentWindow) {
        String closingText;
        // With a lunch break the shown closing is the end of the second opening period, so the
        // hint gives the close of the whole day rather than the start of the break.
        if (currentWindow.isBranchesWithLunchBreak()) {
            LocalTime close = currentWindow.openingDay.getOpenings().get(1).getClose();
            closingText = close.toString("HH:mm");
        } else {
            closingText = currentWindow.closingTime.toString("HH:mm");
        }
        return closingText;
    }

    enum HintState {
        CLOSED_NOW,
        OPEN_SOON,
        OPEN,
        CLOSED_SOON,
        CLOSED,
        CLOSED_HOLIDAY,
        CLOSED_WEEKEND
    }


}
