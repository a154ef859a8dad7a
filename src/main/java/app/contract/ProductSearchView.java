/*
 * Declares search result calls. showMessage(String, String) overloads the one-argument showMessage
 * inherited from MessageView, so implementers must provide both.
 */
package app.contract;

import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.views.ErrorText;

import java.util.List;

/**
 * Extends MessageView2 and MessageView; filter changes arrive through onFilterEvent as the bus event
 * itself.
 */
public interface ProductSearchView extends MessageView2, MessageView {
  void showResults(List<Object> objects);
  void showEmpty();
  void showLoading();
  void finish();
  void showPair(String searchTermLabel, String dateLabel);
  /**
   * Three same-typed Strings in a fixed order; swapping them still compiles.
   */
  void showTriple(String requisitionNumber, String hmac, String erpOrderNumber);
  void selectItem(String s);
  void showError(ErrorText errorText);
  void showRetry();
  void onFilterEvent(BusEvents.OrderHistoryFilterEvent orderHistoryFilterEvent);
  void showMessage(String orderUuid, String erpOrderNumber);
  void hideLoading();
}
