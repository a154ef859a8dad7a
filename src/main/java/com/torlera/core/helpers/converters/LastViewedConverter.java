/*
 * Maps each last-viewed model to a display item in the same order, with the catalog id in
 * identifier1 and the model number in identifier2; an empty array gives an empty list.
 */
package com.torlera.core.helpers.converters;

import io.reactivex.functions.Function;
import com.torlera.core.models.database.LastViewedModel;
import com.torlera.core.models.views.DisplayItem;

import java.util.ArrayList;
import java.util.List;

public class LastViewedConverter implements Function {
    public List toDisplayItems(LastViewedModel[] lastViewedModels) {
        List items = new ArrayList();
        for (LastViewedModel model : lastViewedModels) {
            DisplayItem item = new DisplayItem();
            item.setTitle(model.getName());
            item.setImageUrl(model.getImageUrl());
            item.setIdentifier1(model.getCatalogId());
            item.setIdentifier2(model.getModelNumber());
            items.add(item);
        }
        return items;
    }

    @Override
    public Object apply(Object input) {
        return this.toDisplayItems((LastViewedModel[]) input);
    }
}
