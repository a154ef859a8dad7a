/*
 * Converts wiper models into a product selection list, as an RxJava Function. A localized
 * upper-cased heading comes first, then one item per model in input order. Each item shows
 * mounting position, adapter, article number, description and image, tagged "PRODUCT".
 */
package com.torlera.core.helpers.converters;

import app.support.LocalizedStrings;

import com.torlera.core.models.services.WiperModel;
import com.torlera.core.models.views.DisplayItem;

import io.reactivex.functions.Function;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WiperListConverter implements Function {

    public List toWiperItems(List wiperModels) {
        List wiperItems = new ArrayList<DisplayItem>();

        // The heading is upper-cased with the device's default locale, as in the other wiper
        // finder lists.
        DisplayItem header = new DisplayItem()
                .setType(DisplayItem.TYPE.HEADING)
                .setTitle(LocalizedStrings.translate("applications_wiperfinder_selectWiper").toUpperCase(Locale.getDefault()));
        wiperItems.add(header);

        for (WiperModel wiperListItem : (List<WiperModel>)wiperModels) {
            // Adapter type and article number are filled into localized MessageFormat patterns.
            // The image URL swaps every "78px" for "123px", so ".../78px/b.png" becomes
            // ".../123px/b.png". The article number doubles as identifier1 for selecting the
            // product.
            DisplayItem item = new DisplayItem()
                    .setTitle(wiperListItem.getMontageposition())
                    .setSubtitle(MessageFormat.format(LocalizedStrings.translate("applications_wiperfinder_adapter"), wiperListItem.getAdaptertyp()))
                    .setSubtitle2(MessageFormat.format(LocalizedStrings.translate("applications_wiperfinder_article_nr_abbreviation"), wiperListItem.getArtikelnummer()))
                    .setSubtitle3(wiperListItem.getProduktbezeichnung())
                    .setImageUrl(wiperListItem.getProduktbild().replace("78px", "123px"))
                    .setIdentifier1(wiperListItem.getArtikelnummer())
                    .setIdentifier2("PRODUCT");

            wiperItems.add(item);
        }
        return wiperItems;
    }

    @Override
    public Object apply(Object t) {
        return toWiperItems((List) t);
    }
}
