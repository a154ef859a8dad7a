/*
 * Wraps each string of a list in a DisplayItem titled with it, keeping order; apply casts its
 * argument and delegates to convert, and an empty list yields an empty list.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.views.DisplayItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

public class StringListToDisplayItemConverter implements Function {
    public List convert(List<String> categories) {
        List<DisplayItem> displayItems = new ArrayList<>();
        for (String category : categories) {
            displayItems.add(new DisplayItem()
                    .setTitle(category));
        }
        return displayItems;
    }

    @Override
    public Object apply(Object item) {
        return convert((List<String>) item);
    }
}
