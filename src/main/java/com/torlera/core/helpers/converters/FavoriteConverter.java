/*
 * Converts each favorite in the response into a display item, in response order, with a localized
 * product-number line and the favorite's list item ID as its favorite ID.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetFavoritesResponse;
import com.torlera.core.models.views.FavoriteDisplayItem;

import app.support.LocalizedStrings;

import io.reactivex.functions.Function;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class FavoriteConverter implements Function<GetFavoritesResponse, List<FavoriteDisplayItem>> {

    @Override
    public List<FavoriteDisplayItem> apply(GetFavoritesResponse favoritesResponse) {
        List<FavoriteDisplayItem> items = new ArrayList<>();

       for (GetFavoritesResponse.Favorite favorite : favoritesResponse.getFavorites()) {
            FavoriteDisplayItem item = new FavoriteDisplayItem();
            // The translated string is a MessageFormat pattern and the favorite number is passed
            // as argument 0, so the pattern decides where the number appears.
            String productNumber = MessageFormat.format(LocalizedStrings.translate("favorites_product_number"), favorite.getNumber());
            item.setProductNumber(productNumber);
            item.setName(favorite.getName());
            item.setImageUrl(favorite.getImageUrl());
            item.setDesignation(favorite.getDesignation());
            // The product number doubles as the identifier.
            item.setIdentifier(favorite.getNumber());
            item.setFavoriteId(favorite.getListItemID());
            items.add(item);
        }

        return items;
    }
}
