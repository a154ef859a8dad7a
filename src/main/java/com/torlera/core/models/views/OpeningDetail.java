/*
 * Holds two display triples for an opening-hours view: a state with its time and color, and a
 * schedule text with its time and color. All six strings take part in equals and hashCode, so two
 * details with identical texts and colors are equal even when they are separate instances.
 */
package com.torlera.core.models.views;

import java.util.Objects;

public class OpeningDetail {

    private String openingState;
    private String openingTime;
    private String openingStateColor;

    private String scheduleText;
    private String scheduleTime;
    private String scheduleTextColor;

    /**
     * Requires the exact same class. Objects.equals treats two nulls as equal and a single null as
     * unequal, and the first differing field ends the check.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        final OpeningDetail that = (OpeningDetail) o;

        if (!Objects.equals(openingState, that.openingState)) { return false; }
        if (!Objects.equals(openingTime, that.openingTime)) { return false; }
        if (!Objects.equals(openingStateColor, that.openingStateColor)) { return false; }
        if (!Objects.equals(scheduleText, that.scheduleText)) { return false; }
        if (!Objects.equals(scheduleTime, that.scheduleTime)) { return false; }
        return Objects.equals(scheduleTextColor, that.scheduleTextColor);

    }

    public String getOpeningState() {
        return openingState;
    }

    public String getOpeningStateColor() {
        return openingStateColor;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getScheduleText() {
        return scheduleText;
    }

    public String getScheduleTextColor() {
        return scheduleTextColor;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    /**
     * Uses the six fields in the same order as equals, with multiplier 31 and null as 0. If only
     * scheduleTextColor is set, the result is just that string's hash, since every earlier step
     * yields 0.
     */
    @Override
    public int hashCode() {
        int result = openingState != null ? openingState.hashCode() : 0;
        result = 31 * result + (openingTime != null ? openingTime.hashCode() : 0);
        result = 31 * result + (openingStateColor != null ? openingStateColor.hashCode() : 0);
        result = 31 * result + (scheduleText != null ? scheduleText.hashCode() : 0);
        result = 31 * result + (scheduleTime != null ? scheduleTime.hashCode() : 0);
        result = 31 * result + (scheduleTextColor != null ? scheduleTextColor.hashCode() : 0);
        return result;
    }

    public void setOpeningState(final String openingState) {
        this.openingState = openingState;
    }

    public void setOpeningStateColor(final String openingStateColor) {
        this.openingStateColor = openingStateColor;
    }

    public void setOpeningTime(final String openingTime) {
        this.openingTime = openingTime;
    }

    public void setScheduleText(final String scheduleText) {
        this.scheduleText = scheduleText;
    }

    public void setScheduleTextColor(final String scheduleTextColor) {
        this.scheduleTextColor = scheduleTextColor;
    }

    public void setScheduleTime(final String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    /**
     * Labels differ from the field names: openingState prints as openingDetailHint, openingTime as
     * openingDetailTime and openingStateColor as openingDetailHintColor. The schedule fields print
     * as openingDetailConsulting, openingDetailConsultingTime and openingDetailConsultingColor, so
     * log searches must use these labels.
     */
    @Override
    public String toString() {
        return "OpeningDetail{" +
                "openingDetailHint='" + openingState + '\'' +
                ", openingDetailTime='" + openingTime + '\'' +
                ", openingDetailHintColor='" + openingStateColor + '\'' +
                ", openingDetailConsulting='" + scheduleText + '\'' +
                ", openingDetailConsultingTime='" + scheduleTime + '\'' +
                ", openingDetailConsultingColor='" + scheduleTextColor + '\'' +
                '}';
    }
}
