/*
 * Turns a branch and its store info into the opening label, time strings and colours shown for it
 * at this moment. toOpeningDetail reads the current day of week and time of day and asks
 * OpeningTimesConverter for today's hours. Branches with isWuerth24 then get a status from their
 * regular hours combined with their personal consulting hours, and all other branches get an open,
 * closed or soon label from buildRegularDetail. Every result is assembled through createDetail
 * with translated labels.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.services.fendemex.FendeMexGetStoreInfoResponse;
import com.torlera.core.models.views.OpeningDetail;
import io.reactivex.functions.Function;
import org.joda.time.LocalTime;
import app.tracking.ThemeColors;

import java.util.Calendar;

import static app.support.LocalizedStrings.translate;

public class BranchOpeningDetailConverter implements Function<BranchWithInfo, OpeningDetail> {
    private final ThemeColors colors;
    private final OpeningTimesConverter openingHours;

    public BranchOpeningDetailConverter(ThemeColors colors, OpeningTimesConverter openingHours) {
        this.colors = colors;
        this.openingHours = openingHours;
    }

    @Override
    public OpeningDetail apply(BranchWithInfo branchWithInfo) {
        return toOpeningDetail(branchWithInfo);
    }

    public OpeningDetail toOpeningDetail(BranchWithInfo branchWithInfo) {
        Branch branch = branchWithInfo.getBranch();
        FendeMexGetStoreInfoResponse storeInfo = branchWithInfo.getStoreInfo();
        Calendar instance = Calendar.getInstance();
        // Field 7 is Calendar.DAY_OF_WEEK, so Sunday is 1 and Saturday 7; the same instance also
        // supplies the time of day, so both values describe one moment.
        int dayOfWeek = instance.get(7);
        LocalTime now = LocalTime.fromDateFields(instance.getTime());
        boolean closedToday = false;
        // A defect branch, or one whose store info reports OFFLINE, counts as unavailable; a null
        // storeInfo alone does not. The flag reaches only isClosedNow on the isWuerth24 path,
        // while the regular path relies on closedToday.
        boolean unavailable = branch.isDefect() || (storeInfo != null && "OFFLINE".equals(storeInfo.getOperationMode()));
        Branch.Openings openingsAsObject = branch.getOpeningsAsObject();
        OpeningTimesConverter.OpeningTimes openingTimes = this.openingHours.convert(openingsAsObject, now, dayOfWeek);
        boolean isCurrentDayAHoliday = branchWithInfo.isCurrentDayAHoliday();
        // A missing opening or closing time for today, or a holiday, marks the whole day closed
        // for the regular path.
        if (openingTimes.openingTime == null || openingTimes.closingTime == null || isCurrentDayAHoliday) {
            closedToday = true;
        }
        if (branch.isWuerth24()) {
            // Consulting hours come from the personal openings for the same day and time, while
            // closedNow is still derived from the regular openings.
            Branch.Openings openingsPersonalAsObject = branch.getOpeningsPersonalAsObject();
            OpeningTimesConverter.OpeningTimes consultingTimes = this.openingHours.convert(openingsPersonalAsObject, now, dayOfWeek);
            return buildWuerth24Detail(now, consultingTimes.openingTime, consultingTimes.closingTime, isCurrentDayAHoliday, isClosedNow(openingTimes.openingTime, openingTimes.closingTime, now, unavailable));
        }
        return buildRegularDetail(openingTimes.openingTime, openingTimes.closingTime, now, closedToday);
    }

    /**
     * Bounds are inclusive: isBefore and isAfter are strict, so a time exactly at opening or
     * closing counts as open. Any null bound or the unavailable flag closes it.
     */
    boolean isClosedNow(LocalTime openingTime, LocalTime closingTime, LocalTime now, boolean unavailable) {
        return openingTime == null || closingTime == null || unavailable || now.isBefore(openingTime) || now.isAfter(closingTime);
    }

    /**
     * Checks run in the order closedToday, before opening, at or after closing, then open. Minutes
     * left come from integer division; for example, now 07:30 with opening 08:00 gives 1800000 /
     * 60000 = 30, which is within 60, so the open-soon label with 08:00 is shown. At 06:30 the
     * result is 90, so the closed label with an opens-at line is shown instead.
     */
    OpeningDetail buildRegularDetail(LocalTime openingTime, LocalTime closingTime, LocalTime now, boolean closedToday) {
        boolean beforeClosing = false;
        boolean beforeOpening = openingTime != null && now.isBefore(openingTime);
        if (closingTime != null && now.isBefore(closingTime)) {
            beforeClosing = true;
        }
        // closedToday overrides every other state, even when the time of day falls inside today's
        // hours.
        if (closedToday) {
            return createDetail(translate("branch_closed_upper"), null, this.colors.getSecondaryColor(), null, null, null);
        }
        if (beforeOpening) {
            // openingTime is non-null here because beforeOpening requires it; 60 minutes 59
            // seconds truncates to 60 and still counts as soon.
            if ((openingTime.getMillisOfDay() - now.getMillisOfDay()) / 60000 <= 60) {
                return createDetail(translate("branch_open_soon"), openingTime.toString("HH:mm"), this.colors.getFontFamily(), null, null, null);
            }
            return createDetail(translate("branch_closed_upper"), null, this.colors.getSecondaryColor(), null, String.format(translate("branch_opened_at"), openingTime.toString("HH:mm")), null);
        } else if (!beforeClosing) {
            return createDetail(translate("branch_closed_upper"), null, this.colors.getSecondaryColor(), null, null, null);
        } else {
            // For example, 17:20 against a closing time of 18:00 leaves 40 minutes, so the
            // close-soon label with 18:00 is shown.
            if ((closingTime.getMillisOfDay() - now.getMillisOfDay()) / 60000 <= 60) {
                return createDetail(translate("branch_close_soon"), closingTime.toString("HH:mm"), this.colors.getFontFamily(), null, null, null);
            }
            return createDetail(translate("branch_opened"), null, this.colors.getSuccessColor(), null, String.format(translate("branch_close_at"), closingTime.toString("HH:mm")), null);
        }
    }

    /**
     * A holiday closes the branch outright. Without consulting hours, closedNow decides between
     * closed and open with a no-consulting line. Before consulting starts, closedNow picks the
     * state and the start time is shown. Between start and end the state is always open, whatever
     * closedNow says. After the end, closedNow decides again.
     */
    OpeningDetail buildWuerth24Detail(LocalTime now, LocalTime consultingStart, LocalTime consultingEnd, boolean holiday, boolean closedNow) {
        boolean noConsulting = consultingStart == null || consultingEnd == null;
        if ((noConsulting && closedNow) || holiday) {
            return createDetail(translate("branch_closed_upper"), null, this.colors.getSecondaryColor(), null, null, null);
        }
        if (noConsulting) {
            return createDetail(translate("branch_opened"), null, this.colors.getSuccessColor(), translate("branch_no_consulting_today"), null, this.colors.getFontFamily());
        } else if (now.isBefore(consultingStart)) {
            if (closedNow) {
                return createDetail(translate("branch_closed_upper"), null, this.colors.getSecondaryColor(), translate("branch_consulting_from"), consultingStart.toString("HH:mm"), this.colors.getFontFamily());
            }
            return createDetail(translate("branch_opened"), null, this.colors.getSuccessColor(), translate("branch_consulting_from"), consultingStart.toString("HH:mm"), this.colors.getFontFamily());
        } else if (now.isBefore(consultingEnd)) {
            return createDetail(translate("branch_opened"), null, this.colors.getSuccessColor(), translate("branch_consulting_until"), consultingEnd.toString("HH:mm"), this.colors.getFontFamily());
        } else {
            return closedNow ? createDetail(translate("branch_closed_upper"), null, this.colors.getSecondaryColor(), null, null, null) : createDetail(translate("branch_opened"), null, this.colors.getSuccessColor(), translate("branch_no_consulting_today"), null, this.colors.getFontFamily());
        }
    }

    /**
     * Arguments map one to one onto the OpeningDetail setters; callers pass null for parts a label
     * does not show.
     */
    OpeningDetail createDetail(String openingState, String openingTime, String openingStateColor, String scheduleText, String scheduleTime, String scheduleTextColor) {
        OpeningDetail openingDetail = new OpeningDetail();
        openingDetail.setOpeningState(openingState);
        openingDetail.setOpeningTime(openingTime);
        openingDetail.setOpeningStateColor(openingStateColor);
        openingDetail.setScheduleText(scheduleText);
        openingDetail.setScheduleTime(scheduleTime);
        openingDetail.setScheduleTextColor(scheduleTextColor);
        return openingDetail;
    }
}
