/*
 * Works out which opening period of a branch applies on a given weekday at a given time. apply and
 * convert both pass straight to calculateOpeningTimes. That method uses getOpeningDay to pick the
 * day's entry, then chooses between the morning and afternoon periods when the day has two. The
 * result is an OpeningTimes holder filled through chained setters, left with null times and false
 * flags when the day has no data.
 */
package com.torlera.core.helpers.converters;

import io.reactivex.functions.Function3;
import com.torlera.core.models.database.Branch;

import java.util.Objects;

import java.util.Calendar;

import org.joda.time.LocalTime;

public class OpeningTimesConverter implements Function3<Branch.Openings, LocalTime, Integer, OpeningTimesConverter.OpeningTimes> {

    /**
     * Maps a java.util.Calendar day constant (SUNDAY is 1 through SATURDAY is 7) to the matching
     * weekday of the openings. Any other number gives null, which the caller treats as no opening
     * data.
     */
    private Branch.OpeningDay getOpeningDay(Branch.Openings openingDays, int dayOfWeekNumber) {
        Branch.OpeningDay openingDay;
        switch (dayOfWeekNumber) {
            case Calendar.MONDAY:
                openingDay = openingDays.getMonday();
                break;
            case Calendar.TUESDAY:
                openingDay = openingDays.getTuesday();
                break;
            case Calendar.WEDNESDAY:
                openingDay = openingDays.getWednesday();
                break;
            case Calendar.THURSDAY:
                openingDay = openingDays.getThursday();
                break;
            case Calendar.FRIDAY:
                openingDay = openingDays.getFriday();
                break;
            case Calendar.SATURDAY:
                openingDay = openingDays.getSaturday();
                break;
            case Calendar.SUNDAY:
                openingDay = openingDays.getSunday();
                break;
            default:
                openingDay = null;
                break;
        }
        return openingDay;
    }

    @Override
    public OpeningTimes apply(Branch.Openings openings, LocalTime currentTime, Integer dayOfWeek) {
        return convert(openings, currentTime, dayOfWeek);
    }

    public OpeningTimes convert(Branch.Openings openings, LocalTime currentTime, Integer dayOfWeek) {
        return calculateOpeningTimes(openings, currentTime, dayOfWeek);
    }

    OpeningTimes calculateOpeningTimes(Branch.Openings openings, LocalTime currentTime, Integer dayOfWeek) {
        OpeningTimes openingTimes = new OpeningTimes();
        // Null openings, a missing day, or a day with a null or empty period list all return the
        // fresh holder, with null times and day and both flags false.
        if (openings == null) {
            return openingTimes;
        }
        // dayOfWeek is unboxed on this call, so a null value throws NullPointerException; only
        // null openings return before that point.
        Branch.OpeningDay openingDay = getOpeningDay(openings, dayOfWeek);
        if (openingDay == null || openingDay.getOpenings() == null || openingDay.getOpenings().isEmpty()) {
            return openingTimes;
        }
        // Only exactly two periods count as a lunch-break day. With one period, or three or more,
        // the flag stays false and the first period is always used.
        boolean branchesWithLunchBreak = openingDay.getOpenings().size() == 2;
        LocalTime morningBreakTime = openingDay.getOpenings().get(0).getClose();
        int arrayPositionNearestOpeningTime = 0;
        // currentTime is read only on lunch-break days, and isAfter is strict, so at exactly the
        // morning closing time the morning period still applies. Example: with periods 08:00–12:00
        // and 13:00–17:00, 12:30 picks index 1 and gives 13:00–17:00, while 11:00 picks index 0
        // and gives 08:00–12:00.
        if (branchesWithLunchBreak && currentTime.isAfter(morningBreakTime)) {
            arrayPositionNearestOpeningTime = 1;
        }
        LocalTime openingTime = openingDay.getOpenings().get(arrayPositionNearestOpeningTime).getOpen();
        LocalTime closingTime = openingDay.getOpenings().get(arrayPositionNearestOpeningTime).getClose();
        // beforeLunchBreak is true only on a lunch-break day while the morning period is chosen;
        // in the example it is true at 11:00 and false at 12:30.
        return openingTimes
                .setOpeningTime(openingTime)
                .setClosingTime(closingTime)
                .setBranchesWithLunchBreak(branchesWithLunchBreak)
                .setOpeningDay(openingDay)
                .setBeforeLunchBreak(branchesWithLunchBreak && arrayPositionNearestOpeningTime == 0);
    }

    /**
     * Mutable result holder whose setters return this so they can be chained. A new instance
     * starts with null times and day and both flags false.
     */
    static class OpeningTimes {
        LocalTime closingTime;
        LocalTime openingTime;
        Branch.OpeningDay openingDay;
        boolean branchesWithLunchBreak;
        boolean beforeLunchBreak;

        public boolean isBeforeLunchBreak() {
            return beforeLunchBreak;
        }

        public boolean isBranchesWithLunchBreak() {
            return branchesWithLunchBreak;
        }

        public OpeningTimes setBeforeLunchBreak(boolean beforeLunchBreak) {
            this.beforeLunchBreak = beforeLunchBreak;
            return this;
        }

        public OpeningTimes setBranchesWithLunchBreak(boolean branchesWithLunchBreak) {
            this.branchesWithLunchBreak = branchesWithLunchBreak;
            return this;
        }

        public OpeningTimes setClosingTime(LocalTime closingTime) {
            this.closingTime = closingTime;
            return this;
        }

        /**
         * Equality compares all five fields, with Objects.equals allowing null times and day.
         * hashCode combines the same fields, so equal holders hash alike.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            OpeningTimes that = (OpeningTimes) o;
            return branchesWithLunchBreak == that.branchesWithLunchBreak &&
                    beforeLunchBreak == that.beforeLunchBreak &&
                    Objects.equals(closingTime, that.closingTime) &&
                    Objects.equals(openingTime, that.openingTime) &&
                    Objects.equals(openingDay, that.openingDay);
        }

        public OpeningTimes setOpeningDay(Branch.OpeningDay openingDay) {
            this.openingDay = openingDay;
            return this;
        }

        public OpeningTimes setOpeningTime(LocalTime openingTime) {
            this.openingTime = openingTime;
            return this;
        }

        @Override
        public int hashCode() {
            int result = closingTime != null ? closingTime.hashCode() : 0;
            result = 31 * result + (openingTime != null ? openingTime.hashCode() : 0);
            result = 31 * result + (openingDay != null ? openingDay.hashCode() : 0);
            result = 31 * result + (branchesWithLunchBreak ? 1 : 0);
            result = 31 * result + (beforeLunchBreak ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "OpeningTimes{" +
                    "closingTime=" + closingTime +
                    ", openingTime=" + openingTime +
                    ", openingDay=" + openingDay +
                    ", branchesWithLunchBreak=" + branchesWithLunchBreak +
                    ", beforeLunchBrake=" + beforeLunchBreak +
                    '}';
        }
    }
}
