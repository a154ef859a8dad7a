/*
 * Finds the favorite that matches a shopping cart item and returns its list item ID, or null when
 * none matches.
 */
package support;

import com.torlera.core.models.services.GetFavoritesResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;

public final class FavoriteLookup {

    private FavoriteLookup() {
    }

    public static String findFavoriteId(GetShoppingCartResponse.Item cartItem, GetFavoritesResponse favorites) {
        if (favorites == null || favorites.getFavorites() == null || cartItem.getProduct() == null) {
            return null;
        }
        // The first favorite whose number equals the item's product wins; cartItem itself must not
        // be null.
        for (GetFavoritesResponse.Favorite favorite : favorites.getFavorites()) {
            if (cartItem.getProduct().equals(favorite.getNumber())) {
                return favorite.getListItemID();
            }
        }
        return null;
    }
}
