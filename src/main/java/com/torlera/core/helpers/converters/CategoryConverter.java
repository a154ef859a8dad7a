/*
 * Converts a category response into display items, one per category result, in response order, as
 * an RxJava Function. Each item carries the label, a localized product-count subtitle, a larger
 * image URL and the category value as identifier.
 */
package com.torlera.core.helpers.converters;

import app.support.LocalizedStrings;

import com.torlera.core.models.services.GetCategoryResponse;
import com.torlera.core.models.views.DisplayItem;

import io.reactivex.functions.Function;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CategoryConverter implements Function {

    public List toCategoryItems(GetCategoryResponse response) {
        List categoryItems= new ArrayList<DisplayItem>();
        for (GetCategoryResponse.CategoryResult category: response.getCategoryResult()) {
            // The count is formatted into the localized category_versions pattern. The image URL
            // swaps every "123px" for "800px", so ".../123px/a.jpg" becomes ".../800px/a.jpg". A
            // null URL stays null.
            DisplayItem item = new DisplayItem()
                    .setTitle(category.getLabel())
                    .setSubtitle(MessageFormat.format(LocalizedStrings.translate("category_versions"), category.getNumberOfProducts()))
                    .setImageUrl(category.getImageUrl() == null ? null : category.getImageUrl().replace("123px", "800px"))
                    .setIdentifier1(category.getValue());

            categoryItems.add(item);
        }
        return categoryItems;
    }

    @Override
    public Object apply(Object t) {
        return toCategoryItems((GetCategoryResponse) t);
    }
}
