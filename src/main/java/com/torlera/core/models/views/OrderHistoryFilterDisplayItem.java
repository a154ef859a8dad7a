/*
 * Chainable state of the order history filter: the search term with its type and labels, a date
 * title, and date options, each pairing a shown title with a type string.
 */
package com.torlera.core.models.views;

import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class OrderHistoryFilterDisplayItem {
    private String placeholder;
    private String searchTerm;
    private String searchTermType;
    private String articleNumberText;
    private String orderNumberText;
    private String dateTitle;
    private List<OrderHistoryFilterDisplayItem.DateOption> dateOptions;
    private String selectedDateType;

    @Data
    @Accessors(chain = true)
    public static class DateOption {
        private String title;
        private String type;
    }
}
