package app.contract;

import com.torlera.core.models.views.ErrorText;

import java.util.List;

/**
 * Extends MessageView; methods, addresses, slots and options each arrive as a separate raw List.
 */
public interface ShippingView extends MessageView {
  void showSubtitle(String s);
  /**
   * The summary list comes before its three strings.
   */
  void showSummary(List objects, String s, String s2, String s3);
  void showMethods(List objects);
  void showAddresses(List objects);
  void showSlots(List objects);
  void showFilter(String s);
  void clearSelection();
  void showNote(String s);
  void setBusy(boolean b);
  void hideLoading();
  void showError(ErrorText errorText);
  void showRetry();
  void showLoading();
  void showEmpty();
  void showOptions(List objects);
  void finish();
  void showSearch(String s);
}
