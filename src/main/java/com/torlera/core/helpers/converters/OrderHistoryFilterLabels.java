/*
 * Static helpers that produce the display labels for the order history date filter and search term
 * filter from a filter event.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.presenters.BusEvents;

import static app.support.LocalizedStrings.translate;

public abstract class OrderHistoryFilterLabels {

    /**
     * The date filter label.
     *
     * @param filter the filter
     * @return the label
     */
    public static String dateFilterLabel(BusEvents.OrderHistoryFilterEvent filter) {
        // A null filter or date option gives the two-week label, the same as DATE_OPTION_2W.
        if (filter == null || filter.getDateOptionType() == null)
            return translate("order_history_search_date_2w");
        // A custom range shows the from and to dates reformatted with the yyyy-MM-dd pattern,
        // joined by " - ".
        if ("DATE_OPTION_CUSTOM".equals(filter.getDateOptionType()))
            return DateUtils.reformatDate(filter.getDateFrom(), "yyyy-MM-dd") + " - " + DateUtils.reformatDate(filter.getDateTo(), "yyyy-MM-dd");
        switch (filter.getDateOptionType()) {
            case "DATE_OPTION_2W":
                return translate("order_history_search_date_2w");
            case "DATE_OPTION_1M":
                return translate("order_history_search_date_1m");
            case "DATE_OPTION_3M":
                return translate("order_history_search_date_3m");
            // Any other option value falls back to the six-month label.
            default:
                return translate("order_history_search_date_6m");
        }
    }

    /**
     * The search term label.
     *
     * @param filter the filter
     * @return the label
     */
    public static String searchTermLabel(BusEvents.OrderHistoryFilterEvent filter) {
        // Returns null, meaning no label, when there is no filter, the term is null or empty, or
        // the term type is null.
        if (filter == null || filter.getSearchTerm() == null || filter.getSearchTerm().length() <= 0 || filter.getSearchTermType() == null)
            return null;

        String key;
        // Only PRODUCTNUMBER gets the article number label; every other type gets the requisition
        // number label.
        if ("PRODUCTNUMBER".equals(filter.getSearchTermType())) {
            key = translate("order_history_search_article_number");
        } else {
            key = translate("order_history_search_requisition_number");
        }

        // For example, type PRODUCTNUMBER with term 12345 gives the translated label followed by :
        // "12345".
        return String.format("%s: \"%s\"", key, filter.getSearchTerm());
    }
}
