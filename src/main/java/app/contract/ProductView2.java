/*
 * Declares everything a presenter can ask a product screen to show: text fields, lists, price and
 * stock, dialogs, loading and empty states, and navigation to order detail or login. Its list
 * parameters are raw Lists, so the compiler does not check their element types.
 */
package app.contract;

import startup.StartupType;
import app.support.ProductDetailState;

import java.util.List;

/**
 * OrderFilterView already extends ConfirmView2; listing it again adds no methods, since Java merges
 * inherited members.
 */
public interface ProductView2 extends OrderFilterView, ConfirmView2 {
  void showTitle(String s);
  void showDetails(String s, String s2, String s3);
  /**
   * The int comes with the list in the same call.
   */
  void showSelection(List objects, int i);
  void showGroup(String s, List objects);
  void showCategory(String s);
  void showForm(ProductDetailState productDetailState);
  void showImages(List objects);
  void showNote(String s);
  void showSku(String s);
  /**
   * Same shape as showSelection: a raw List together with an int.
   */
  void showVariants(List objects, int i);
  void showBrand(String s);
  /**
   * Same parameter shape as showInfo, so only the method chosen tells the view which output is
   * meant.
   */
  void showLabel(String title, String message);
  void showOptions(String title, String footer, List scalePrices);
  void clearSelection();
  void setCount(int i);
  void showStatus(String title, String message, String buttonText);
  void showDescription(String s);
  void showStock(String s);
  void showHint(String s);
  void showEmptyList();
  void showWarning(String s);
  void showInfo(String title, String message);
  void showAction(StartupType startupType, String s);
  void hideKeyboard();
  void showTotals(String catalogId, String categoryId, String mediaCode);
  void showRetry();
  void showEmpty();
  void showReview(String s);
  void showFooter();
  void showLoading();
  /**
   * Redeclares OrderFilterView's hideLoading with an identical signature, so implementers write it
   * once.
   */
  @Override
  void hideLoading();
  /**
   * The same holds for clearFilters: one implementation satisfies both declarations.
   */
  @Override
  void clearFilters();
  /**
   * productChoiceListener has a single run method, so a lambda fits.
   */
  void showChoice(String title, String message, String buttonText, ProductChoiceListener productChoiceListener);
  void showFootnote(String s);
  void showPrice(String s);
  void finish();
  void showRelated(List objects);
  void showError(String s);
  void showSuccess();
  void setFlag(String s, boolean b);
  void showProgressMessage(String message);
  void openOrderDetail(String requisitionNumber, String hmac);
  /**
   * The subtitle comes before the title here, unlike the title-first order elsewhere in this
   * contract.
   */
  void showNotFound(String subtitle, String title);
  void showContent();
  void hideSimilarLoading();
  void showLogin();
  interface ProductChoiceListener {
    void run();
  }
}
