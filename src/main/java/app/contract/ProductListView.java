package app.contract;

import java.util.List;

/**
 * Screen contract for a product list; showEmpty covers the no-items case.
 */
public interface ProductListView {
  void showItems(List items);

  void showEmpty();
}
