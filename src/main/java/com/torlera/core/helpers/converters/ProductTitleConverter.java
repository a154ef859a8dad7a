/*
 * Turns entries of the form "<articleNo>_<lang>" or "<articleNo>" into display items, as an RxJava
 * Function. Each item gets a localized title from the injected LocalizedStrings and a flag image
 * URL looked up in the map from FlagUrls. The original entry becomes identifier1.
 */
package com.torlera.core.helpers.converters;

import app.support.FlagUrls;

import app.tracking.LocalizedStrings;

import com.torlera.core.models.views.DisplayItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductTitleConverter implements Function {
    private final LocalizedStrings productNameResolver;

    public ProductTitleConverter(LocalizedStrings productNameResolver) {
        this.productNameResolver = productNameResolver;
    }

    // Returns the flag image URL of the first entry whose key contains the given code.
    private String findImageUrl(String language) {
        // The match is a substring test on the key, and the first match in the map's iteration
        // order wins. No match returns an empty string, never null.
        for (Map.Entry entry : (Set<Map.Entry>) FlagUrls.getFlagUrls().entrySet()) {
            if (((String) entry.getKey()).contains(language)) {
                return (String) entry.getValue();
            }
        }
        return "";
    }

    public List toDisplayItems(List artNoLang) {
        List displayItems = new ArrayList<DisplayItem>();


        for (String artNoPlusLang : (List<String>) artNoLang) {
            // entries have the form "<articleNo>_<lang>" or just "<articleNo>"

            String articleNo;
            String lang = "";
            // Only the first two underscore-separated parts are used; "12345_de" gives article
            // "12345" and language "de". A third part such as "_x" is ignored.
            if (artNoPlusLang.contains("_")) {
                lang = artNoPlusLang.split("_")[1];
                articleNo = artNoPlusLang.split("_")[0];
            } else {
                articleNo = artNoPlusLang;
            }

            // The title is built from the article number and language. When a language is present,
            // its localized name is appended in parentheses, as in "title (German)".
            String title = productNameResolver.formatString(articleNo, lang);
            if (lang.length() > 0) {
                title += " (" + productNameResolver.getString(lang) + ")";
            }

            // Matching is tried first with the whole entry such as "12345_de", then with the
            // article number alone. The URL stays empty if neither matches.
            String imgUrl = findImageUrl(artNoPlusLang);

            // if no image was found for the whole entry, fall back to the part before the underscore
            if (imgUrl.length() == 0) {
                imgUrl = findImageUrl(articleNo);
            }

            DisplayItem item = new DisplayItem().
                    setTitle(title).
                    setIdentifier1(artNoPlusLang).
                    setButton1ImageUrl(imgUrl);


            displayItems.add(item);
        }

        return displayItems;
    }

    @Override
    public Object apply(Object t) {
        return toDisplayItems((List) t);
    }
}
