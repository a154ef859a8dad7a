/*
 * Contract of dashboard actions: opening shortcuts, items by spiritId, positions, position lists,
 * branch details and the scanner, adding positions or events, and reloading.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.BranchEventItem;
import com.torlera.core.models.views.DashboardDisplayItem;

import java.util.List;

public interface DashboardView2 extends BaseView {

    void openShortcut(DashboardDisplayItem.Shortcut shortcut, String firstSpiritId);

    void reload();

    void openItemBySpiritId(String spiritId);

    void addPositionToCart(DashboardDisplayItem.Position position, String source, String mediaCode);

    /**
     * dashboardResponseType, firstSpiritId and mediaCode go along with the position; mediaCode
     * also goes with addPositionToCart.
     */
    void openPosition(String dashboardResponseType, DashboardDisplayItem.Position position, String firstSpiritId, String mediaCode);

    void addEventToCalendar(BranchEventItem item);

    void onViewReady();

    void showDisplayItem(DashboardDisplayItem item);

    void openScanner();

    /**
     * Opens the list of a position group's items.
     */
    void openPositionList(
            List items,
            String title,
            String source,
            String identifier,
            String mediaCode
    );

    /**
     * Receives the whole branch event group rather than a single event.
     */
    void openBranchDetail(DashboardDisplayItem.BranchEventGroup group);
}
