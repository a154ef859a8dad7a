/*
 * Turns a receipt detail response into the receipt detail view: an optional discount info text, a
 * list of icon-labelled detail rows ending in a summary block, a payment button state and a PDF
 * download link. The detail rows show the receipt number, the session's account id, the receipt
 * date and, when present, the due date. The summary block lists the gross total and, only with a
 * positive discount, the negated discount and the discounted total. As an RxJava Function it takes
 * the response as input.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetReceiptDetailResponse;
import com.torlera.core.models.views.ReceiptDetail;

import io.reactivex.functions.Function;
import app.support.LocalizedStrings;
import app.support.SessionState;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ReceiptDetailConverter  implements Function {

    public ReceiptDetailConverter() {
    }

    public ReceiptDetail apply(GetReceiptDetailResponse response) {
        ReceiptDetail result = new ReceiptDetail();

        // Only a strictly positive discount produces the info text; a discount of zero or below
        // leaves it unset.
        if (response.getDiscount() > 0) {
            NumberFormat formatter = LocalizedStrings.formatCurrency(response.getCurrency());
            String discountString = formatter.format(response.getDiscount());
            result.setInfoText(MessageFormat.format(LocalizedStrings.translate("receipt_detail_info"), discountString));
        }

        List<ReceiptDetail.Detail> titledDetails = new ArrayList<>();
        List<ReceiptDetail.SummaryItem> summaries = new ArrayList<>();
        // Rows are appended in display order. The summary detail is added last, after the optional
        // due date.
        titledDetails.add(createSubtitleDetail("ecommerce_bill_a",
                LocalizedStrings.translate("receipt_detail_receipt_number"), response.getReceiptNo()));
        // The customer number comes from the current session, not from the response.
        titledDetails.add(createSubtitleDetail("user_single_a_list",
                LocalizedStrings.translate("receipt_detail_customer_number"), SessionState.getAccountId()));
        titledDetails.add(createSubtitleDetail("time_calendar",
                LocalizedStrings.translate("receipt_detail_receipt_date"), DateUtils.reformatDate(response.getReceiptDate(), "yyyy-MM-dd")));
        if (response.getDueDate() != null) {
            titledDetails.add(createSubtitleDetail("time_clock_a",
                    LocalizedStrings.translate("receipt_detail_due_date"), DateUtils.reformatDate(response.getDueDate(), "yyyy-MM-dd")));
        }
        summaries.add(createSummaryItem(LocalizedStrings.translate("receipt_detail_total_value"), response.getGrossValue(), response.getCurrency(), "h3withSubtitle"));
        if (response.getDiscount() > 0) {
            // The discount is negated so it shows as a deduction; a discount of 5 is formatted as
            // minus 5 in the receipt's currency.
            summaries.add(createSummaryItem(LocalizedStrings.translate("receipt_detail_discount_value"), -response.getDiscount(), response.getCurrency(), "h3"));
        }
        if (response.getDiscount() > 0) {
            // This row is shown only together with the discount row; without a discount the gross
            // total is the only summary line.
            summaries.add(createSummaryItem(LocalizedStrings.translate("receipt_detail_total_discounted_value"), response.getTotalValue(), response.getCurrency(), "h2"));
        }
        titledDetails.add(createSummaryDetail(LocalizedStrings.translate("receipt_detail_sum"), summaries));
        result.setDetails(titledDetails);

        result.setPaymentLabel(LocalizedStrings.translate(
                response.isPaid() ? "receipt_detail_button_paid" : "receipt_detail_pay_now"));
        // A paid receipt shows the paid label with the button disabled. An unpaid one shows the
        // pay-now label with the button enabled.
        result.setPaymentButtonEnabled(!response.isPaid());

        result.setDownloadLabel(LocalizedStrings.translate("web_pdf_required_label"));
        result.setDownloadIcon("wuerth_datei_pdf");
        result.setDownloadUrl(response.getInvoicePdfUrl());

        return result;
    }

    private ReceiptDetail.Detail createSubtitleDetail(String icon, String label, String value) {
        ReceiptDetail.DetailWithSubtitle detail = new ReceiptDetail.DetailWithSubtitle();
        detail.setIcon(icon);
        detail.setTitle(label);
        detail.setSubtitle(value);
        return detail;
    }

    private ReceiptDetail.Detail createSummaryDetail(String title, List<ReceiptDetail.SummaryItem> summaries) {
        ReceiptDetail.DetailWithSummaryItems summaryDetail = new ReceiptDetail.DetailWithSummaryItems();
        summaryDetail.setIcon("ecommerce_euro");
        summaryDetail.setTitle(title);
        summaryDetail.setSummaryItems(summaries);
        return summaryDetail;
    }

    /**
     * Gets a currency formatter from LocalizedStrings for each item and formats the value as
     * given, so negative values appear with the formatter's minus sign.
     */
    private ReceiptDetail.SummaryItem createSummaryItem(String title, double value, String currency, String style) {
        NumberFormat formatter = LocalizedStrings.formatCurrency(currency);
        ReceiptDetail.SummaryItem summaryItem = new ReceiptDetail.SummaryItem();
        summaryItem.setTitle(title);
        summaryItem.setValue(formatter.format(value));
        summaryItem.setStyle(style);
        return summaryItem;
    }

    @Override
    public Object apply(Object o) {
        return apply((GetReceiptDetailResponse) o);
    }
}
