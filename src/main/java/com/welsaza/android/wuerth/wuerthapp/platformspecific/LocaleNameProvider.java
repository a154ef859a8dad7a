/*
 * Turns region and language codes into readable names. getString asks java.util.Locale for the
 * country's display name in the default locale, and when Locale only echoes the code back it looks
 * up a "country_" string key instead. formatString names a language in that language itself, with
 * the first letter upper-cased.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import app.support.LocalizedStrings;

import java.util.Locale;

public class LocaleNameProvider implements app.tracking.LocalizedStrings {
    private Context context;

    public LocaleNameProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getString(String locale) {
        String localeString = new Locale("", locale).getDisplayCountry(Locale.getDefault());
        // An unchanged result means Locale had no name for the code. A code such as "AB-CD"
        // becomes the key "country_ab_cd", and if translateOrKey hands that key back unchanged,
        // the raw code is returned.
        if (localeString.equals(locale)) {
            String localeStringName = "country_" + locale.toLowerCase(Locale.getDefault()).replace("-", "_");
            String localeTranslated = LocalizedStrings.translateOrKey(localeStringName);
            if (localeStringName.equals(localeTranslated)) {
                return locale;
            }
            return localeTranslated;
        }
        return localeString;
    }

    @Override
    public String formatString(String language, String country) {
        Locale loc = new Locale(language, country);
        String output = loc.getDisplayLanguage(loc);
        output = output.substring(0, 1).toUpperCase(loc) + output.substring(1);
        return output;
    }
}
