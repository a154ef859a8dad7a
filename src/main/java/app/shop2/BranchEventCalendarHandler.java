package app.shop2;

import app.support.LocalizedStrings;
import app.contract.DateRangeView;

import com.torlera.core.models.views.BranchEventItem;

import app.tracking.PermissionManager;

import java.text.MessageFormat;

public class BranchEventCalendarHandler {
    private final PermissionManager calendarPermission;

    public BranchEventCalendarHandler(PermissionManager calendarPermission) {
        this.calendarPermission = calendarPermission;
    }

    /**
     * When permission is granted the event is inserted. Otherwise an explanation dialog
     * appears, and its button only hides the loading state.
     */
    private static void handlePermissionResult(DateRangeView v, BranchEventItem event, boolean ok) {
        if (ok) {
            v.insertCalendarEvent(event.getDescription().getTitle(), event.getDescription().getText(),
                    MessageFormat.format(LocalizedStrings.translate("company_branch_name"), event.getBranchName()),
                    event.getStartMillis(), event.getEndMillis());
        } else {
            v.showConfirmDialog(
                    LocalizedStrings.translate("eventactivity_calendar_perm_expl_title"),
                    LocalizedStrings.translate("eventactivity_calendar_perm_expl_message"),
                    LocalizedStrings.translate("common_ok"),
                    () -> v.hideLoading());
        }
    }

    /**
     * When shouldShowRationale returns true the event is inserted directly, with no permission
     * request. Otherwise permission is requested and its result decides.
     */
    public void addToCalendar(BranchEventItem event, DateRangeView v) {
        if (calendarPermission.shouldShowRationale(PermissionManager.Permission.CALENDAR)) {
            v.insertCalendarEvent(event.getDescription().getTitle(), event.getDescription().getText(),
                    MessageFormat.format(LocalizedStrings.translate("company_branch_name"), event.getBranchName()),
                    event.getStartMillis(), event.getEndMillis());
        } else {
            calendarPermission.requestPermission(LocalizedStrings.translate("eventactivity_calendar_perm_expl_message"),
                    PermissionManager.Permission.CALENDAR,
                    success -> handlePermissionResult(v, event, success));
        }
    }
}
