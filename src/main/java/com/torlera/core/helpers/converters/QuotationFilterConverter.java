/*
 * Builds the three summary labels of the quotation filter from a QuotationFilterEvent: validity
 * status, time period and search term. A null event gives the default labels: only valid
 * quotations, a 12-month period and no search label.
 */
package com.torlera.core.helpers.converters;

import app.support.LocalizedStrings;
import com.torlera.core.models.presenters.QuotationFilterEvent;

import java.text.MessageFormat;

public class QuotationFilterConverter {

    public String statusLabel(QuotationFilterEvent event) {
        // Only valid when active only is set; valid and expired when both are set; every other
        // mix, including neither, falls to only expired.
        if (event == null || (event.isShowActive() && !event.isShowInactive())) {
            return LocalizedStrings.translate("quotation_filter_only_valid");
        } else if (event.isShowActive() && event.isShowInactive()) {
            return LocalizedStrings.translate("quotation_filter_valid_and_expired");
        } else {
            return LocalizedStrings.translate("quotation_filter_only_expired");
        }
    }

    public String periodLabel(QuotationFilterEvent event) {
        if (event == null || event.getPeriodType() == null) {
            return LocalizedStrings.translate("period_option_type_12m");
        }

        // Checked before the switch so that a custom period shows the from and to dates as a range
        // instead of a fixed label.
        if ("PERIOD_OPTION_CUSTOM".equals(event.getPeriodType())) {
            String formatPattern = "yyyy-MM-dd";
            return DateUtils.reformatDate(event.getPeriodFrom(), formatPattern) + " - " + DateUtils.reformatDate(event.getPeriodTo(), formatPattern);
        }

        switch (event.getPeriodType()) {
            // The default case comes first but still only handles types without a case of their
            // own, so an unknown type shows the 12-month label.
            default:
                return LocalizedStrings.translate("period_option_type_12m");
            case "PERIOD_OPTION_6M":
                return LocalizedStrings.translate("order_history_search_date_6m");
            case "PERIOD_OPTION_3M":
                return LocalizedStrings.translate("order_history_search_date_3m");
            case "PERIOD_OPTION_1M":
                return LocalizedStrings.translate("order_history_search_date_1m");
        }
    }

    /**
     * Returns null, not an empty string, when there is no event or its search term is null or
     * empty.
     */
    public String searchLabel(QuotationFilterEvent event) {
        String quotationNumber = null;
        if (event != null && event.getSearchTerm() != null && event.getSearchTerm().length() > 0) {
            quotationNumber = MessageFormat.format(
                    LocalizedStrings.translate("quotation_filter_search_number"),
                    event.getSearchTerm());
        }
        return quotationNumber;
    }

}
