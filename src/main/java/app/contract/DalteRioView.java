/*
 * Declares calls for a DalteRio screen: a typed template list, one detail item, text fields, an
 * ErrorText and state changes. setEmpty and setBusy take flags, while loading uses the separate
 * showLoading and hideLoading calls.
 */
package app.contract;

import app.support.ProductDetailState;

import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.DalteRioDetailDisplayItem;

import java.util.List;

public interface DalteRioView {
  void showTemplates(List<DalteRioDetailDisplayItem> objects);
  void showDetail(DalteRioDetailDisplayItem dalteRioDetailDisplayItem);
  void showName(String s);
  void showFilter(String s);
  void setEmpty(boolean b);
  void showMessage(String s);
  void showSearch(String s);
  void showError(ErrorText errorText);
  void showNote(String s);
  void showForm(ProductDetailState productDetailState);
  void clearSelection();
  void showLoading();
  void setBusy(boolean b);
  void showRetry();
  void finish();
  void showSubtitle(String s);
  void hideLoading();
  void showTitle(String s);
}
