/*
 * Declares calendar event, loading and confirm dialog calls; the dialog reuses BranchDetailView's
 * nested ConfirmCallback type.
 */
package app.contract;

public interface DateRangeView {
  void insertCalendarEvent(String title, String description, String location, long beginMillis, long endMillis);
  void hideLoading();
  void showConfirmDialog(String title, String message, String buttonText, BranchDetailView.ConfirmCallback confirmCallback);
}
