/*
 * Turns a list of model name strings into a selection list headed by an upper-cased localized
 * heading, as an RxJava Function. The output always holds one more item than the input, since the
 * heading comes first.
 */
package com.torlera.core.helpers.converters;

import app.support.LocalizedStrings;

import com.torlera.core.models.views.DisplayItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ModelListConverter implements Function {

    public List toModelItems(List models) {
        List list= new ArrayList<DisplayItem>();

        // The heading is upper-cased with the device's default locale, so casing rules follow that
        // locale.
        DisplayItem header = new DisplayItem()
                .setType(DisplayItem.TYPE.HEADING)
                .setTitle(LocalizedStrings.translate("applications_wiperfinder_selectModel").toUpperCase(Locale.getDefault()));
        list.add(header);

        for (String model : (List<String>) models) {
            // The model name is both the title and identifier1, and identifier2 "MODEL" tags the
            // row's kind for whoever handles the selection.
            DisplayItem item = new DisplayItem()
                    .setTitle(model)
                    .setIdentifier1(model)
                    .setIdentifier2("MODEL");

            list.add(item);

        }
        return list;
    }

    @Override
    public Object apply(Object t) {
        return toModelItems((List) t);
    }
}
