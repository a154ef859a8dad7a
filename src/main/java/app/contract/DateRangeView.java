package app.contract;

public interface DateRangeView {
  /**
   * Three strings plus two long bounds; the longs are passed by position.
   */
  void showRange(String s, String s2, String s3, long l, long l2);
  void hideLoading();
  void showPicker(String s, String s2, String s3, BranchDetailView.ConfirmCallback confirmCallback);
}
