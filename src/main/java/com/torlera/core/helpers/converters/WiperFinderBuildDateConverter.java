/*
 * Builds the build-date selection list for the wiper finder: an uppercased heading followed by one
 * row per date string. The date is used as both title and identifier1, and identifier2 holds the
 * fixed tag "BUILDDATE" so a click handler can tell this step from others.
 */
package com.torlera.core.helpers.converters;

import io.reactivex.functions.Function;
import app.support.LocalizedStrings;
import com.torlera.core.models.views.DisplayItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WiperFinderBuildDateConverter implements Function {
    public List toDisplayItems(List buildDates) {
        List items = new ArrayList();

        // The heading text is uppercased with the default locale, so the result can differ between
        // locales; an empty input list yields only this heading.
        items.add(new DisplayItem()
                .setType(DisplayItem.TYPE.HEADING)
                .setTitle(LocalizedStrings.translate("applications_wiperfinder_selectBuildDate")
                        .toUpperCase(Locale.getDefault())));

        for (String d : (List<String>) buildDates) {
            items.add(new DisplayItem()
                    .setTitle(d)
                    .setIdentifier1(d)
                    .setIdentifier2("BUILDDATE"));
        }

        return items;
    }

    @Override
    public Object apply(Object input) {
        return this.toDisplayItems((List) input);
    }
}
