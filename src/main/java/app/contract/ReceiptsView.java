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

    void showGroup(String title, List<SortOption<SortType>> receipts);

    void showLoading();

    /**
     * from comes before to. Both are strings, so a reversed range compiles.
     */
    void showRange(String from, String to);

    void showFilterSummary(String range, String amount, String status);

    void showReceipts(List<ReceiptTypeOption> receipts);

    void showPages(List<ReceiptOverviewDisplayItem> pages);

    void openReceiptNumber();

    void hideLoading();

    /**
     * total comes before openAmount. Both are strings.
     */
    void showTotal(String total, String openAmount);

    void clearFilter();

    void showError(ErrorText error);

    /**
     * Takes the whole query object rather than separate filter values.
     */
    void requestReceipts(GetReceiptsQuery query);
}
