package com.torlera.core.presenters;

import com.torlera.core.models.views.FavoriteDisplayItem;

/**
 * View contract for the favorites screen, on top of the shared lifecycle.
 */
public interface FavoritesView extends BaseView {
    void showError(String text);

    void hideProgress();

    void showFavoriteDetails(FavoriteDisplayItem favoriteDisplayItem);

    void removeFavorite(FavoriteDisplayItem favoriteDisplayItem);

    void openFavorite(FavoriteDisplayItem favoriteDisplayItem);
}
