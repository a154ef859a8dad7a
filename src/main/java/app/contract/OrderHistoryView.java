package app.contract;

import com.torlera.core.models.views.OrderHistoryFilterDisplayItem;

public interface OrderHistoryView {
  void clearList();
  void showTitle(String s);
  void showFilter(OrderHistoryFilterDisplayItem OrderHistoryFilterDisplayItem);
  void showOrderSummary(String s, String s2, String s3, String s4);
  void showLoading();
  void setFlag(String s, boolean b);
  void showDateRange(long l, long l2);
  void showTotalRange(long l, long l2);
  void showNote(String s);
  /**
   * Seven positional arguments, including two long bounds and a flag; reordering them compiles
   * silently.
   */
  void applyQuery(String s, long l, long l2, boolean b, String s2, String s3, String s4);
}
