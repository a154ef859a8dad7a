/*
 * Declares order history screen calls for a filter, summary labels, date bounds and a date query.
 */
package app.contract;

import com.torlera.core.models.views.OrderHistoryFilterDisplayItem;

public interface OrderHistoryView {
  void clearList();
  void showTitle(String s);
  void showFilter(OrderHistoryFilterDisplayItem orderHistoryFilterDisplayItem);
  void showOrderSummary(String fromLabel, String toLabel, String dateFrom, String dateTo);
  void showLoading();
  void setFlag(String s, boolean b);
  /**
   * Both range calls take a long min and max pair, and showTotalRange uses the same parameter
   * names.
   */
  void showDateRange(long minDate, long maxDate);
  void showTotalRange(long minDate, long maxDate);
  void showNote(String s);
  /**
   * Combines the date String, its long bounds, a start-or-end flag and three dialog texts in a
   * single call.
   */
  void applyQuery(String date, long minDate, long maxDate, boolean isStartDate, String title, String okText, String cancelText);
}
