/*
 * Declares, on top of BaseView, the calls a branch detail screen takes: quick actions and buttons
 * for a branch id, adding an event to the calendar, showing branch info or map, and accepting or
 * declining geofencing.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.BranchDetailDisplayItem;
import com.torlera.core.models.views.BranchEventItem;

public interface BranchDetailView
        extends BaseView {

    void performQuickAction(BranchDetailDisplayItem.QuickAction action, String branchId);

    void addEventToCalendar(BranchEventItem item);

    void onBranchButtonClicked(BranchDetailDisplayItem.BranchButton button, String payload);

    void resume(String branchId);

    void showBranchInfo(String branchId, String source);

    void openBranchMap(String branchId);

    void declineGeofencing();

    void acceptGeofencing();
}
