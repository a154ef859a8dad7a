/*
 * Declares the largest call set here: text fields, images, variants, quantity, price and stock,
 * favorite state, amount picker, recommendation choices, and navigation through open and
 * openVariations. Several concerns have two calls that differ in type, so pick the one that
 * matches the data. showError takes a String while showErrorText takes an ErrorText. showForm and
 * showEditForm both take a ProductDetailState, and showEmpty and showEmptyList are separate.
 */
package app.contract;

import startup.StartupType;
import app.support.AmountSelectionListener;
import app.support.ProductDetailState;
import app.support.RecommendationListener;

import com.torlera.core.models.presenters.ProductVariationsNavigationParams;
import com.torlera.core.models.views.AmountPickerDisplayItem;
import com.torlera.core.models.views.ErrorText;

import java.util.List;

public interface ProductDetailsView {
  void showTitle(String s);
  void showBrand(String s);
  void showSku(String s);
  void showEditForm(ProductDetailState productDetailState);
  void showForm(ProductDetailState productDetailState);
  void showNote(String s);
  void showImages(List objects);
  void showFooter();
  void showRetry();
  void setCount(int i);
  void showQuantity(String s, int i);
  void showCategory(String s);
  void showLoading();
  void showSelection(List objects, int i);
  void setFavorite(boolean b, String s);
  void showInfo(String s);
  void showVariants(List objects);
  void hideLoading();
  void clearSelection();
  void showDescription(String s);
  void showEmpty();
  void showPrice(String s);
  /**
   * Takes a StartupType together with a String.
   */
  void open(StartupType startupType, String s);
  void showTotals(String categoryId, String catalogId, String mediaCode);
  void showPair(String title, String message);
  void showChoices(List objects, RecommendationListener recommendationListener);
  /**
   * The raw List named scalePrices follows the title and footer Strings.
   */
  void showOptions(String title, String footer, List scalePrices);
  void showBanner();
  void hideKeyboard();
  void showLabel(String s, String s2);
  void showStock(String s);
  void showSuccess();
  void showSubtitle(String s);
  void finish();
  void showEmptyList();
  void showWarning(String s);
  void showReview();
  void showErrorText(ErrorText errorText);
  void showError(String s);
  void setEnabled(boolean b);
  void openVariations(ProductVariationsNavigationParams productVariationsNavigationParams);
  /**
   * Has the same parameter types as AfterSearchView.showAmountPicker.
   */
  void showAmountPicker(AmountPickerDisplayItem amountPickerDisplayItemData, AmountSelectionListener amountSelectionListener);
}
