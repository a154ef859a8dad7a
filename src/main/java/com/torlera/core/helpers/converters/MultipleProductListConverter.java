/*
 * Turns a multiple-product-data response into display items with name as title and designation as
 * subtitle. The same conversion is exposed through the raw RxJava Function interface, so it can be
 * handed to an operator such as map. from builds the list, and apply only casts and delegates.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetMultipleProductDataResponse;
import com.torlera.core.models.views.DisplayItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MultipleProductListConverter implements Function {

    /**
     * One item per article, with the EAN as identifier1.
     */
    public List<DisplayItem> from(GetMultipleProductDataResponse input) {

        // A new list is built on every call; a response with no articles gives an empty list, and
        // a null article list throws NullPointerException in the loop.
        List<DisplayItem> displayItems = new ArrayList<>();

        for (GetMultipleProductDataResponse.MultipleProductArticle product : input.getArticles()) {
            DisplayItem displayItem = new DisplayItem();
            displayItem.setTitle(product.getName());
            displayItem.setSubtitle(product.getDesignation());
            // Without an image URL, the item's image URL is never set.
            if (product.getImageUrl() != null) {
                // Switches the size token of the image URL to 800px, so ".../78px/a.jpg" becomes
                // ".../800px/a.jpg". A URL without these tokens is kept as is.
                displayItem.setImageUrl(product.getImageUrl()
                        .replace("78px", "800px")
                        .replace("348px", "800px"));
            }
            displayItem.setIdentifier1(product.getEan());
            displayItems.add(displayItem);
        }
        return displayItems;
    }

    @Override
    public Object apply(Object o) {
        return from((GetMultipleProductDataResponse) o);
    }
}
