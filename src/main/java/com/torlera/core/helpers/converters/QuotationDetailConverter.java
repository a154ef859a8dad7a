/*
 * Turns a quote detail response into display rows: first a head row of type 0 with number, dates,
 * status, PDF link and note, then one position row of type 1 per quote position, in response
 * order. Status and note texts come from the injected QuotationHelper, chosen by whether the quote
 * is active and whether it is a package deal. apply is the untyped single-input entry.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetQuoteDetailResponse;
import com.torlera.core.models.views.QuotationDetailDisplayItem;

import app.support.LocalizedStrings;
import app.support.PriceFormatter;
import app.support.QuantityFormatter;
import app.support.QuotationHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

public class QuotationDetailConverter implements Function {

    private final QuotationHelper texts;

    public QuotationDetailConverter(QuotationHelper texts) {
        this.texts = texts;
    }

    public List<QuotationDetailDisplayItem> buildQuotationItems(final GetQuoteDetailResponse quoteDetail) {

        List<QuotationDetailDisplayItem> quoteItems = new ArrayList<>();

        // Both dates go through DateUtils.reformatDate with the pattern yyyy-MM-dd; the
        // valid-until date is then embedded in the localized valid-until text.
        String validTo = MessageFormat.format(LocalizedStrings.translate("quotation_valid_until"), DateUtils.reformatDate(quoteDetail.getValidUntil(), "yyyy-MM-dd"));

        QuotationDetailDisplayItem headDataItem = new QuotationDetailDisplayItem.HeadDataItem()
                .setQuotationTitle(MessageFormat.format(LocalizedStrings.translate("quotation_number"), quoteDetail.getQuoteNo()))
                .setCreatedAt(DateUtils.reformatDate(quoteDetail.getDate(), "yyyy-MM-dd"))
                .setValidUntil(validTo)
                .setStatus(texts.statusFor(quoteDetail.isActive()))
                .setPdfUrl(quoteDetail.getPdfUrl())
                .setPdfDownload(LocalizedStrings.translate("quotation_download"))
                .setPdfDownloadIcon("wuerth_datei_pdf")
                .setOrderTemplate(LocalizedStrings.translate("quotation_to_order_template"))
                .setQuotationNote(texts.noteFor(quoteDetail.isPackageDeal()))
                .setHeaderTextAdditional(quoteDetail.getHeaderTextAdditional())
                .setQuoteNo(quoteDetail.getQuoteNo());
        headDataItem.setType(0);

        quoteItems.add(headDataItem);

        for (GetQuoteDetailResponse.Position position : quoteDetail.getItems()) {
            // The total is the per-packaging-unit price times the amount, formatted with the
            // quote's currency rather than a per-position one.
            double totalPrice = PriceFormatter.calculateTotal(position.getPricePU(), position.getAmount());

            // A position can be selected only when the quote is active and is not a package deal.
            QuotationDetailDisplayItem positionItem = new QuotationDetailDisplayItem.PositionItem()
                    .setItemNo(position.getItemNo())
                    .setDesignation(position.getDesignation())
                    .setImageUrl(position.getImageUrl())
                    .setProductNo(position.getProductNo())
                    .setProductNoText(MessageFormat.format(LocalizedStrings.translate("subscription_detail_articlenumber"), position.getProductNo()))
                    .setName(position.getProductName())
                    .setSelectable(!quoteDetail.isPackageDeal() && quoteDetail.isActive())
                    .setTotalPrice(PriceFormatter.formatPrice(totalPrice, quoteDetail.getCurrency()))
                    .setAmountText(QuantityFormatter.formatAmount(position.getAmount(), position.getPackagingUnit(), position.getQuantityUnit()));
            positionItem.setType(1);

            quoteItems.add(positionItem);
        }

        return quoteItems;
    }

    @Override
    public Object apply(Object param) {
        return buildQuotationItems((GetQuoteDetailResponse) param);
    }
}
