/*
 * Declares display callbacks on top of BaseView: title, status and note, combined details with a
 * protocol URL, contact data, a number and position lists. Positions arrive as a raw List, and a
 * single position as QuotationDetailDisplayItem.PositionItem.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.QuotationDetailDisplayItem;

import java.util.List;

public interface DetailPresenter extends BaseView {
    void showTitle(final String title);
    void showStatus(final String status, final String title);
    void showNote(final String note);
    void showDetails(final String status, final String statusTitle, final String note, final String protocolUrl);
    void showContact(final String contactName, final String contactPhoneNumber, final String contactEmail);
    void showNumber(final String number);

    void showPositions(final String positionsTitle, final List positionItems);
    void showPosition(final QuotationDetailDisplayItem.PositionItem positionItem);

    void showItems(final List items);
}
