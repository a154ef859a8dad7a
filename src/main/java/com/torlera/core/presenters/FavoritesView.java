/*
 * Declares the callbacks of a favorites screen: view readiness, opening or removing a favorite,
 * and adding it or a product number to the cart.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.FavoriteDisplayItem;

public interface FavoritesView extends BaseView {
    void addProductToCart(String productNumber);

    void onViewReady();

    void removeFavorite(FavoriteDisplayItem favoriteDisplayItem);

    void addToCart(FavoriteDisplayItem favoriteDisplayItem);

    void openFavorite(FavoriteDisplayItem favoriteDisplayItem);
}
