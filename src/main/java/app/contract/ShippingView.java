/*
 * Declares shipping screen calls plus showMessage: sort options, texts, error, loading, empty and
 * retry states, and four item lists.
 */
package app.contract;

import com.torlera.core.models.views.DalteRioOverviewDisplayItem;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.SortOption;

import java.util.List;

/**
 * Extends MessageView; methods, addresses, slots and options each arrive as a separate List.
 */
public interface ShippingView extends MessageView {
  void showSubtitle(String s);
  /**
   * Sort options arrive with three positional label Strings.
   */
  void showSummary(List<SortOption> sortOptions, String doneText, String editText, String sortTitle);
  /**
   * showMethods, showAddresses, showSlots and showOptions all take
   * List<DalteRioOverviewDisplayItem>, so the type system cannot stop a list from going to the
   * wrong call.
   */
  void showMethods(List<DalteRioOverviewDisplayItem> objects);
  void showAddresses(List<DalteRioOverviewDisplayItem> objects);
  void showSlots(List<DalteRioOverviewDisplayItem> objects);
  void showFilter(String s);
  void clearSelection();
  void showNote(String s);
  void setBusy(boolean b);
  void hideLoading();
  void showError(ErrorText errorText);
  void showRetry();
  void showLoading();
  void showEmpty();
  void showOptions(List<DalteRioOverviewDisplayItem> objects);
  void finish();
  void showSearch(String s);
}
