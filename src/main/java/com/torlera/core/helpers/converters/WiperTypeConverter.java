/*
 * Builds the wiper type selection list, as an RxJava Function. A localized upper-cased heading
 * comes first, then one item per type string. A type known to the switch also gets a localized
 * explanation subtitle. Items are tagged "TYPE" in identifier2.
 */
package com.torlera.core.helpers.converters;

import app.support.LocalizedStrings;

import com.torlera.core.models.views.DisplayItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WiperTypeConverter implements Function {

    public List toWiperTypeItems(List wiperTypes) {

        List wiperTypeItems = new ArrayList<DisplayItem>();

        DisplayItem header = new DisplayItem()
                .setType(DisplayItem.TYPE.HEADING)
                .setTitle(LocalizedStrings.translate("applications_wiperfinder_selectWiperType").toUpperCase(Locale.getDefault()));
        wiperTypeItems.add(header);

        for (String wiperType : (List<String>)wiperTypes) {

            String explanation = "";

            // Matching is case-insensitive via the default locale, so "Spoiler" and "SPOILER" both
            // match. Any type outside the four cases keeps an empty subtitle rather than null.
            switch (wiperType.toLowerCase(Locale.getDefault())) {
                case "spoiler":
                    explanation = LocalizedStrings.translate("applications_wiperfinder_explanation_spoiler");
                    break;
                case "flatblade":
                    explanation = LocalizedStrings.translate("applications_wiperfinder_explanation_flatblade");
                    break;
                case "hybrid":
                    explanation = LocalizedStrings.translate("applications_wiperfinder_explanation_hybrid");
                    break;
                case "standard":
                    explanation = LocalizedStrings.translate("applications_wiperfinder_explanation_standard");
                    break;
            }

            // The title and identifier keep the type's original casing; only the switch used the
            // lower-cased form.
            DisplayItem item = new DisplayItem()
                    .setTitle(wiperType)
                    .setSubtitle(explanation)
                    .setIdentifier1(wiperType)
                    .setIdentifier2("TYPE");

            wiperTypeItems.add(item);
        }
        return wiperTypeItems;
    }

    @Override
    public Object apply(Object t) {
        return toWiperTypeItems((List) t);
    }
}
