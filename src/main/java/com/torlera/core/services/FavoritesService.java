package com.torlera.core.services;

import reactive.Observable;

/**
 * The favorites service interface.
 *
 */
public interface FavoritesService {

    Observable getFavorite(String productSku);

    Observable getFavorites();

    /**
     * Only adding takes a list id. Removing and fetching work by SKU alone.
     */
    Observable addFavorite(String productSku, String listId);

    Observable removeFavorite(String productSku);
}
