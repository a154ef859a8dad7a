/*
 * Maps each receipt in the overview response to a list display item, in response order, combining
 * receipt fields with the company config and a cached preference. A title joins the document type
 * label and the receipt number with a space. Dates are kept both raw and as reformatted text, and
 * the total is kept as a number and as text formatted in the receipt's currency.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetReceiptOverviewResponse;
import com.torlera.core.models.views.ReceiptOverviewDisplayItem;

import io.reactivex.functions.BiFunction;
import app.support.LocalizedStrings;
import app.support.PreferenceCache;
import app.support.PriceFormatter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ReceiptOverviewConverter implements BiFunction {

    public ReceiptOverviewConverter() {
    }

    public List<ReceiptOverviewDisplayItem> convert(GetReceiptOverviewResponse response, ConfigResponse.CompanyConfig config) {
        List<ReceiptOverviewDisplayItem> result = new ArrayList<>();
        List<GetReceiptOverviewResponse.Receipt> receipts = response.getReceipts();
        // Read once per conversion; the flag picks the download icon for every item in this list.
        boolean showAlternativeDownloadButton = PreferenceCache.getBoolean("show_alternative_pdf_download_button", false);
        for (GetReceiptOverviewResponse.Receipt receipt : receipts) {
            result.add(new ReceiptOverviewDisplayItem()
                    .setTitle(receipt.getDocumentTypeLabel() + " " + receipt.getReceiptNo())
                    .setReceiptDate(receipt.getReceiptDate())
                    .setReceiptDateText(DateUtils.reformatDate(receipt.getReceiptDate(), "yyyy-MM-dd"))
                    .setDueDate(receipt.getDueDate())
                    .setDueDateText(MessageFormat.format(LocalizedStrings.translate("receipt_overview_due_date"),
                            DateUtils.reformatDate(receipt.getDueDate(), "yyyy-MM-dd")))
                    .setDownloadIcon(showAlternativeDownloadButton ? "doc_download" : "wuerth_datei_pdf")
                    .setDownloadUrl(receipt.getPdfUrl())
                    .setTotalValue(receipt.getTotalValue())
                    .setTotalValueText(PriceFormatter.formatAmount(receipt.getTotalValue(), receipt.getCurrency()))
                    .setReceiptNo(receipt.getReceiptNo())
                    .setOpen(receipt.getDueDate() != null)
                    .setEnabled(receipt.isPayable() && config.isReceiptsPayable()));
        }
        return result;
    }

    @Override
    public Object apply(Object response, Object config) {
        return convert((GetReceiptOverviewResponse) response, (ConfigResponse.CompanyConfig) config);
    }
}
