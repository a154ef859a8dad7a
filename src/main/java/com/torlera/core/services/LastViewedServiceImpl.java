/*
 * Saves a viewed model into LastViewedStore. saveLastViewed walks the stored entries; when one has
 * the same model number it saves the new model and stops, otherwise the model is saved at the end
 * only if its model number is non-null.
 */
package com.torlera.core.services;

import app.tracking.LastViewedStore;

import com.torlera.core.models.database.LastViewedModel;

public class LastViewedServiceImpl implements LastViewedListener {
    private final LastViewedStore store;

    public LastViewedServiceImpl(LastViewedStore store) {
        this.store = store;
    }

    @Override
    public void saveLastViewed(LastViewedModel model) {
        LastViewedModel[] viewedItems = store.getLastViewed();
        for (LastViewedModel item : viewedItems) {
            if (item.getModelNumber() == null) {
                store.contains(item.getId());
            } else if (item.getModelNumber().equals(model.getModelNumber())) {
                store.contains(item.getId());
                store.save(model);
                return;
            }
        }
        // The list holds at most 50 entries
        if (viewedItems.length >= 50) {
            store.isEmpty();
        }

        if (model.getModelNumber() != null) {
            store.save(model);
        }
    }
}
