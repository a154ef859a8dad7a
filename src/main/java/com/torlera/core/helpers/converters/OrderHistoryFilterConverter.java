/*
 * Builds the order-history filter view model from the filter event on the bus. Label texts and
 * five fixed date options are always filled. The search type, term and selected date option are
 * taken from the event when it carries them and otherwise default to a product-number search, an
 * empty term and the two-week option. The placeholder text follows the chosen search type.
 */
package com.torlera.core.helpers.converters;

import app.support.LocalizedStrings;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.views.OrderHistoryFilterDisplayItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryFilterConverter implements Function {

    public OrderHistoryFilterDisplayItem from(BusEvents.OrderHistoryFilterEvent input) {

        String searchTermType;
        String searchTerm;
        // A null event is accepted; both flags are then false and every default below applies.
        boolean searchTermExisting = input != null && input.getSearchTermType() != null;
        String selectedDateType;
        boolean selectedDateTypeExisting = input != null && input.getDateOptionType() != null;

        OrderHistoryFilterDisplayItem displayItem = new OrderHistoryFilterDisplayItem();
        displayItem.setOrderNumberText(LocalizedStrings.translate("order_history_search_requisition_number"));
        displayItem.setArticleNumberText(LocalizedStrings.translate("order_history_search_article_number"));

        displayItem.setDateTitle(LocalizedStrings.translate("order_history_search_date_title"));
        // The options are shown in this order: 2 weeks, 1, 3 and 6 months, then custom; the type
        // strings are what selectedDateType is compared against.
        List<OrderHistoryFilterDisplayItem.DateOption> dateOptions = new ArrayList<>();
        dateOptions.add(new OrderHistoryFilterDisplayItem.DateOption()
                .setType("DATE_OPTION_2W")
                .setTitle(LocalizedStrings.translate("order_history_search_date_2w")));
        dateOptions.add(new OrderHistoryFilterDisplayItem.DateOption()
                .setType("DATE_OPTION_1M")
                .setTitle(LocalizedStrings.translate("order_history_search_date_1m")));
        dateOptions.add(new OrderHistoryFilterDisplayItem.DateOption()
                .setType("DATE_OPTION_3M")
                .setTitle(LocalizedStrings.translate("order_history_search_date_3m")));
        dateOptions.add(new OrderHistoryFilterDisplayItem.DateOption()
                .setType("DATE_OPTION_6M")
                .setTitle(LocalizedStrings.translate("order_history_search_date_6m")));
        dateOptions.add(new OrderHistoryFilterDisplayItem.DateOption()
                .setType("DATE_OPTION_CUSTOM")
                .setTitle(LocalizedStrings.translate("order_history_search_date_custom")));
        displayItem.setDateOptions(dateOptions);

        if (searchTermExisting) {
            searchTermType = input.getSearchTermType();
        } else {
            searchTermType = "PRODUCTNUMBER";
        }
        // The term is taken only when a search type is present, so an event with a term but no
        // type gets an empty term.
        if (searchTermExisting) {
            searchTerm = input.getSearchTerm();
        } else {
            searchTerm = "";
        }
        if (selectedDateTypeExisting) {
            selectedDateType = input.getDateOptionType();
        } else {
            selectedDateType = "DATE_OPTION_2W";
        }
        displayItem.setSearchTermType(searchTermType);
        displayItem.setSearchTerm(searchTerm);
        displayItem.setSelectedDateType(selectedDateType);
        displayItem.setPlaceholder(placeholderFor(searchTermType));

        return displayItem;
    }

    @Override
    public Object apply(Object o) {
        return from((BusEvents.OrderHistoryFilterEvent) o);
    }

    /**
     * Any type other than "ORDERNUMBER", null included, gets the article-number placeholder.
     */
    public String placeholderFor(String searchTermType) {

        if ("ORDERNUMBER".equals(searchTermType)) {
            return LocalizedStrings.translate("order_history_search_for_requisition_number");
        }

        return LocalizedStrings.translate("order_history_search_for_article_number");
    }
}
