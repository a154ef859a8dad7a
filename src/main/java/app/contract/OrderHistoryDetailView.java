/*
 * Declares an order detail screen's calls: title, reference and note Strings; a raw item List; one
 * OrderHistoryDetailDisplayItem; error and loading states; and a ProductDetailState form.
 */
package app.contract;

import app.support.ProductDetailState;

import com.torlera.core.models.views.OrderHistoryDetailDisplayItem;

import java.util.List;

public interface OrderHistoryDetailView {
  void showTitle(String s);
  void showForm(ProductDetailState productDetailState);
  void showItems(List objects);
  void showDetail(OrderHistoryDetailDisplayItem orderHistoryDetailDisplayItem);
  void showError(String s);
  void showLoading();
  void hideLoading();
  void showReference(String s);
  void showNote(String s);
}
