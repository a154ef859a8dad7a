/*
 * Builds the manufacturer selection list for the wiper finder: an uppercased heading followed by
 * one row per manufacturer name. The name is used as both title and identifier1, and identifier2
 * holds the fixed tag "MANUFACTURER" so a click handler can tell this step from the build-date
 * step.
 */
package com.torlera.core.helpers.converters;

import io.reactivex.functions.Function;
import app.support.LocalizedStrings;
import com.torlera.core.models.views.DisplayItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WiperFinderManufacturerConverter implements Function {
    public List toDisplayItems(List manufacturers) {
        List items = new ArrayList();

        // Uppercasing uses the default locale; an empty manufacturer list yields a list holding
        // only this heading.
        items.add(new DisplayItem()
                .setType(DisplayItem.TYPE.HEADING)
                .setTitle(LocalizedStrings.translate("applications_wiperfinder_selectManufacturer")
                        .toUpperCase(Locale.getDefault())));

        for (String m : (List<String>) manufacturers) {
            items.add(new DisplayItem()
                    .setTitle(m)
                    .setIdentifier1(m)
                    .setIdentifier2("MANUFACTURER"));
        }

        return items;
    }

    @Override
    public Object apply(Object input) {
        return this.toDisplayItems((List) input);
    }
}
