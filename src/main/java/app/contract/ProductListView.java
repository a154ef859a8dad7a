/*
 * Declares two calls: show typed DisplayItem rows, or the empty state.
 */
package app.contract;

import com.torlera.core.models.views.DisplayItem;

import java.util.List;

public interface ProductListView {
  void showItems(List<DisplayItem> items);

  void showEmpty();
}
