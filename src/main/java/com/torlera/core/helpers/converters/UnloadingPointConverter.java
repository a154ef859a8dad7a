/*
 * Lists the names of the unloading points from the login's settings as display items, one per
 * point, in the same order.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.DisplayItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class UnloadingPointConverter implements Function {

    /** Konvertiert Ladepunkt-Settings in Displayitems fuer Listen. */
    public List toDisplayItems(LoginResponse.UnloadingPointSettings source) {
        List items = new ArrayList();
        // The settings and their point list must be non-null; an empty list gives an empty result.
        for (LoginResponse.UnloadingPoint unloadingPoint : source.getUnloadingPoints()) {
            items.add(new DisplayItem().setTitle(unloadingPoint.getName()));
        }
        return items;
    }

    @Override
    public Object apply(Object param) {
        return toDisplayItems((LoginResponse.UnloadingPointSettings) param);
    }
}
