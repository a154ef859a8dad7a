/*
 * Builds the dashboard's "last seen" product group from models held in the last-viewed store. The
 * store's entries are capped at the first twenty and then reversed. Each becomes a model position,
 * and the group takes its title, media code and FirstSpirit id from the dashboard response.
 */
package com.torlera.core.helpers.converters;

import app.support.LocalizedStrings;
import app.tracking.LastViewedStore;
import com.torlera.core.models.database.LastViewedModel;
import com.torlera.core.models.services.GetDashboardResponse;
import com.torlera.core.models.views.DashboardDisplayItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DashboardLastSeenConverter {
    private final LastViewedStore lastViewedStore;

    public DashboardLastSeenConverter(LastViewedStore lastViewedStore) {
        this.lastViewedStore = lastViewedStore;
    }

    public DashboardDisplayItem.PositionGroup buildGroup(GetDashboardResponse response) {
        LastViewedModel[] models = this.lastViewedStore.getLastViewed();
        // Returns null when nothing has been viewed, so callers must treat null as "no group to
        // show".
        if (models.length == 0) {
            return null;
        }
        // Keeps only the first twenty stored entries; with 25 stored, entries 0 to 19 remain.
        if (models.length > 20) {
            models = Arrays.copyOfRange(models, 0, 20);
        }
        // Arrays.asList is a view over the array, so this reverses models in place; the 20 kept
        // entries are then emitted from index 19 down to 0.
        Collections.reverse(Arrays.asList(models));
        List positions = new ArrayList();

        for (LastViewedModel model : models) {
            DashboardDisplayItem.Position pos = new DashboardDisplayItem.Position();
            pos.setImageUrl(model.getImageUrl());
            pos.setProductName(model.getName());
            pos.setPositionType("MODEL");
            pos.setNumber(model.getModelNumber());
            positions.add(pos);
        }

        DashboardDisplayItem.PositionGroup result = new DashboardDisplayItem.PositionGroup();
        result.setViewType(1);
        result.setDashboardResponseType("LASTSEEN");
        result.setMediaCode(response.getMediaCode());
        result.setTitle(response.getTitle());
        result.setFirstSpiritId(response.getFirstSpiritId());
        // The view identifier is a hash of the reversed array, so it changes when the set or order
        // of viewed models changes.
        result.setViewIdentifier(String.valueOf(Arrays.hashCode(models)));
        result.setPositions(positions);
        result.setShowAllBtnTitle(LocalizedStrings.translate("dashboard_show_all"));
        return result;
    }
}
