package com.torlera.core.presenters;

import com.torlera.core.models.presenters.GetReceiptsQuery;
import com.torlera.core.models.presenters.ReceiptSortType;
import com.torlera.core.models.presenters.ReceiptType;
import com.torlera.core.models.views.ReceiptOverviewDisplayItem;

import java.util.List;

/**
 * View contract for the receipts overview, covering showing receipts by type, sorted lists, the
 * receipt-number screen, setup, and opening or downloading one receipt.
 */
public interface ReceiptsOverviewView extends BaseView {
    void showReceiptsByType(ReceiptType receiptType, GetReceiptsQuery query);
    void openReceiptDetails(ReceiptOverviewDisplayItem item);
    void openReceiptNumber();
    void showSortedReceipts(ReceiptSortType sortType, GetReceiptsQuery query, List receipts);
    void onViewReady();
    void downloadReceipt(ReceiptOverviewDisplayItem selectedReceipt);
}
