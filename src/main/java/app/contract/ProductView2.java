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
  void showSelection(List objects, int i);
  void showGroup(String s, List objects);
  void showCategory(String s);
  void showForm(ProductDetailState productDetailState);
  void showImages(List objects);
  void showNote(String s);
  void showSku(String s);
  void showVariants(List objects, int i);
  void showBrand(String s);
  void showLabel(String s, String s2);
  void showOptions(String s, String s2, List objects);
  void clearSelection();
  void setCount(int i);
  void showStatus(String s, String s2, String s3);
  void showDescription(String s);
  void showStock(String s);
  void showHint(String s);
  void showEmptyList();
  void showWarning(String s);
  void showInfo(String s, String s2);
  void showAction(StartupType startupType, String s);
  void hideKeyboard();
  void showTotals(String s, String s2, String s3);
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
  void showChoice(String s, String s2, String s3, ProductChoiceListener productChoiceListener);
  void showFootnote(String s);
  void showPrice(String s);
  void finish();
  void showRelated(List objects);
  void showError(String s);
  void showSuccess();
  void setFlag(String s, boolean b);
  void showProgressMessage(String message);
  void openOrderDetail(String requisitionNumber, String hmac);
  void showNotFound(String subtitle, String title);
  void showContent();
  void hideSimilarLoading();
  void showLogin();
  interface ProductChoiceListener {
    void run();
  }
}
