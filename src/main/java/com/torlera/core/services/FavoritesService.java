/*
 * Declares favorites operations (a membership check, listing, adding and removing), each returning
 * an untyped Observable.
 */
package com.torlera.core.services;

import io.reactivex.Observable;

/**
 * The favorites service interface.
 *
 */
public interface FavoritesService {

    Observable isFavorite(String ean, String product);

    Observable getFavorites();

    Observable addFavorite(String product);

    Observable removeFavorite(String productSku);
}
