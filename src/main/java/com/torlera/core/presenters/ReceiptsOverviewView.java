package com.torlera.core.presenters;

import com.torlera.core.models.presenters.GetReceiptsQuery;
import com.torlera.core.models.presenters.ReceiptSortType;
import com.torlera.core.models.presenters.ReceiptType;
import com.torlera.core.models.views.ReceiptOverviewDisplayItem;

import java.util.List;

/**
 * View contract for the receipts overview, covering showing receipts by type, sorted lists, the
 * empty state, progress and opening one receipt.
 */
public interface ReceiptsOverviewView extends BaseView {
    void showReceiptsByType(ReceiptType receiptType, GetReceiptsQuery query);
    void showReceipt(ReceiptOverviewDisplayItem item);
    void showNoReceipts();
    void showSortedReceipts(ReceiptSortType sortType, GetReceiptsQuery query, List receipts);
    void hideProgress();
    void openReceipt(ReceiptOverviewDisplayItem selectedReceipt);
}
