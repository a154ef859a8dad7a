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
  void showPair(String s, String s2);
  void showTriple(String s, String s2, String s3);
  void selectItem(String s);
  void showError(ErrorText errorText);
  void showRetry();
  void onFilterEvent(BusEvents.OrderHistoryFilterEvent OrderHistoryFilterEvent);
  void showMessage(String s, String s2);
  void hideLoading();
}
