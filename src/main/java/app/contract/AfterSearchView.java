/*
 * Declares the calls a search results screen must accept, on top of the showMessage inherited from
 * MessageView. Results come as typed lists of AfterSearchDisplayItem. Loading, error, retry and
 * empty states each have their own call. The choice list and the amount picker are each passed
 * with a listener object alongside their data.
 */
package app.contract;

import com.torlera.core.models.views.AccessoryDisplayItem;
import app.support.AfterSearchFilterState;
import app.support.AmountSelectionListener;
import app.support.ProductDetailState;
import app.support.RecommendationListener;

import com.torlera.core.models.views.AfterSearchDisplayItem;
import com.torlera.core.models.views.AmountPickerDisplayItem;
import com.torlera.core.models.views.ErrorText;

import java.util.List;

public interface AfterSearchView extends MessageView {
  void showSearchOptions(AfterSearchFilterState afterSearchFilterStateData);
  /**
   * The unnamed boolean is passed together with the list in a single call.
   */
  void showItems(List<AfterSearchDisplayItem> objects, boolean b);
  void showTitle(String s);
  void showNote(String s);
  void setEmpty(boolean b);
  void showError(ErrorText errorText);
  void showRetry();
  void showLoading();
  void showChoices(List<AccessoryDisplayItem> objects, RecommendationListener recommendationListener);
  void showAmountPicker(AmountPickerDisplayItem amountPickerDisplayItemData, AmountSelectionListener amountSelectionListener);
  /**
   * Three same-typed Strings in a fixed order, so swapped arguments still compile.
   */
  void showTotals(String categoryId, String catalogId, String mediaCode);
  void finish();
  void showFooter(AfterSearchDisplayItem.Footer footer);
  void hideLoading();
  void showForm(ProductDetailState productDetailState);
  void showPair(String title, String message);
  /**
   * Like showItems it takes AfterSearchDisplayItem rows, but it adds a String in place of the
   * boolean.
   */
  void showHeaderItems(List<AfterSearchDisplayItem> objects, String s);
  void showResults(AfterSearchDisplayItem afterSearchResultData);
}
