/*
 * Declares a quotation detail screen: title, customer, quotation header, label and value pairs,
 * position items, loading, empty and flag states, notes, totals, prices, dates and status, beside
 * the MessageView calls.
 */
package app.contract;

import com.torlera.core.models.views.QuotationDetailDisplayItem;
import app.support.ProductDetailState;

import java.util.List;

/**
 * Quotation detail view.
 */
public interface QuotationView extends MessageView {

    void showTitle(String title);

    void showCustomer(String name, String address, String zip, String city, String country, String phone, String email);

    /**
     * Seven strings in the order code, total, date, referenceCode, mark, status, note;
     * showCustomer above likewise takes seven strings.
     */
    void showQuotation(String code, String total, String date, String referenceCode, String mark, String status, String note);

    void showPair(String label, String value);

    void showItems(List<QuotationDetailDisplayItem.PositionItem> items);

    void showLoading();

    void hideLoading();

    void showSelection(ProductDetailState format);

    void showEmpty();

    void setFlags(boolean loading, boolean error);

    void showNote(String note);

    void showTotal(String label, String value);

    void showPrice(String label, String value);

    void showDate(String label, String date);

    void showStatus(String mark);
}
