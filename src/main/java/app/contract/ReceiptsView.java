/*
 * Declares a filterable receipts screen: sort groups, receipt type options, overview pages,
 * loading, dialogs, errors and a filter reset. It also covers opening details, downloading
 * receipts and requesting them with a query object, alongside the MessageView calls.
 */
package app.contract;

import com.torlera.core.models.views.SortOption;
import com.torlera.core.models.presenters.SortType;
import com.torlera.core.models.views.ReceiptOverviewDisplayItem;
import com.torlera.core.models.views.ReceiptTypeOption;
import com.torlera.core.models.presenters.GetReceiptsQuery;
import com.torlera.core.models.views.ErrorText;

import java.util.List;

/**
 * Filterable receipts list.
 */
public interface ReceiptsView extends MessageView {

    /**
     * Each group entry is a sort option parameterized by SortType.
     */
    void showGroup(String title, List<SortOption<SortType>> receipts);

    void showLoading();

    void downloadReceipt(String url, String fileName);

    void openReceiptDetails(String receiptNo, String receiptDate, String source);

    void showReceipts(List<ReceiptTypeOption> receipts);

    void showPages(List<ReceiptOverviewDisplayItem> pages);

    void openReceiptNumber();

    void hideLoading();

    void showDialog(String title, String message);

    void clearFilter();

    void showError(ErrorText error);

    void requestReceipts(GetReceiptsQuery query);
}
