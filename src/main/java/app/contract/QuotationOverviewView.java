/*
 * Declares a quotation overview screen that lists overview items, sets a cart state per status,
 * and shows headers, counts, sorting and flags. It receives filter events through notifyFilter and
 * takes the MessageView calls too.
 */
package app.contract;

import com.torlera.core.models.presenters.QuotationFilterEvent;
import com.torlera.core.models.views.QuotationOverviewDisplayItem;

import java.util.List;

/**
 * Quotation overview with filters.
 */
public interface QuotationOverviewView extends MessageView {

    void showOverview(List<QuotationOverviewDisplayItem> overview);

    void showOverviewItem(QuotationOverviewDisplayItem overviewItem, String status, String priceFormat, String dateFormat, String language);

    /**
     * The cart state type is nested in the overview display item and is paired with a status
     * string.
     */
    void setCartState(String status, QuotationOverviewDisplayItem.AddToCartState cartState);

    void showLoading();

    void showNoResults();

    void showHeader(String header);

    void showCount(String current, String total);

    void hideLoading();

    void showSort(String sortBy, String ascending, String listener);

    void notifyFilter(QuotationFilterEvent event);

    void showFlag(String status, String flag, String toggle, boolean value);
}
