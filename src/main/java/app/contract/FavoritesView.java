/*
 * Declares a favorites display that combines OrderFilterView and MessageView with favorite items,
 * filter state, a search query and progress.
 */
package app.contract;

import app.support.ProductDetailState;

import com.torlera.core.models.views.FavoriteDisplayItem;

import java.util.List;

public interface FavoritesView extends OrderFilterView, MessageView {
  void showFavorite(FavoriteDisplayItem item, String code);

  void showFavorites(List items);

  void showEmpty();

  void showProgress();

  @Override
  void hideLoading();

  void hideRefresh();

  void showFilter(ProductDetailState state);

  void showQuery(String query);
}
