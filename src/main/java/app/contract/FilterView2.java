/*
 * Declares a quotation filter screen that shows a filter item, counts and totals as longs, ranges,
 * options, a search field and summary lines, and can reset or apply the filter.
 */
package app.contract;

import com.torlera.core.models.views.QuotationFilterDisplayItem;

/**
 * Quotation filter view.
 */
public interface FilterView2 {

    void showFilter(QuotationFilterDisplayItem filter);

    void showTotals(long topCount, long open);

    void resetFilter();

    void showCounts(long openCount, long closedCount);

    void showRange(String label, String low, String high, String currency);

    void showOption(String label, boolean checked);

    void showSearch(String query, long squareMeters, long defaultValue, boolean enabled, String label, String hint, String error);

    void applyFilter();

    void showSummaryLine(String label, String value, String unit);

}
