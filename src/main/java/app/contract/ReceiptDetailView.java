/*
 * Declares a receipt detail screen that shows a receipt, labelled amount, date and reference
 * lines, delivery info and status. It also handles loading, content hiding, errors, PDF download
 * and closing, plus the MessageView calls.
 */
package app.contract;

import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.ReceiptDetail;

/**
 * Receipt detail view.
 */
public interface ReceiptDetailView extends MessageView {

    void showLoading();

    void hideLoading();

    void hideContent();

    void showError(ErrorText error, boolean retryable);

    void showReceipt(ReceiptDetail detail);

    void showAmount(String label, String total);

    void showDate(String label, String date);

    void showReference(String label, String purchaseOrderNumber);

    void setTitle(String title);

    void downloadPdf(String pdfPath, String filename);

    void close();

    void showDeliveryInfo(String receiptId, String receiptYear);

    void showStatus(String title, String message);
}
