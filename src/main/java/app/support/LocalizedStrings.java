/*
 * Central text and number formatting. Translation goes to the installed Translator when init has
 * supplied one; otherwise keys are read from the "strings" resource bundles through a chain of
 * locale fallbacks. The locale passed to the Translator comes from the stored app preference or,
 * failing that, the device default. init must run before any translation that uses the Translator,
 * since currentLocaleTag reads the stored preferences.
 */
package app.support;

import app.tracking.SecureStorage;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class LocalizedStrings {
    private static Translator translator;
    private static SecureStorage preferences;

    /**
     * An unknown currency code is printed and then ignored, and a null code is skipped, so both
     * keep the symbol initialised above. The cast assumes the locale's currency format is a
     * DecimalFormat.
     */
    public static NumberFormat formatCurrency(String currencyCode) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        String symbol = "";
        if (currencyCode != null) {
            try {
                symbol = Currency.getInstance(currencyCode).getSymbol(Locale.getDefault());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        DecimalFormat decimal = (DecimalFormat) format;
        DecimalFormatSymbols symbols = decimal.getDecimalFormatSymbols();
        // The symbol set is applied on a copy, which is why it has to be written back.
        symbols.setCurrencySymbol(symbol);
        decimal.setDecimalFormatSymbols(symbols);
        return format;
    }

    // Falls back to en_US, then de_DE, and finally to the key itself
    private static String loadBundleString(String key) {
        ResourceBundle bundle = ResourceBundle.getBundle("strings", Locale.getDefault());
        try {
            return bundle.getString(key);
        } catch (MissingResourceException unused) {
        }
        ResourceBundle english = ResourceBundle.getBundle("strings", new Locale("en", "US"));
        try {
            return english.getString(key);
        } catch (MissingResourceException unused) {
        }
        ResourceBundle german = ResourceBundle.getBundle("strings", new Locale("de", "DE"));
        try {
            return german.getString(key);
        } catch (MissingResourceException unused) {
            return key;
        }
    }

    /**
     * With no stored preference the tag is built from the device locale, for example "de_DE".
     */
    private static String currentLocaleTag() {
        String tag = preferences.get("preferences_app_locale", "");
        if (tag.length() == 0) {
            Locale def = Locale.getDefault();
            tag = def.getLanguage() + "_" + def.getCountry();
        }
        return tag;
    }

    /**
     * When a Translator is present, the bundle chain is never consulted.
     */
    public static String translate(String key) {
        if (translator != null) {
            return translator.translate(key, currentLocaleTag());
        }

        return loadBundleString(key);
    }

    /**
     * Without a Translator this returns the key unchanged and does not fall back to the bundles.
     */
    public static String translateOrKey(String key) {
        if (translator != null) {
            String value = translator.translateOrNull(key, currentLocaleTag());
            return value != null ? value : key;
        }

        return key;
    }

    /**
     * Replaces every "##company##" marker with the translated app name. A null template throws.
     */
    public static String withCompanyName(String template) {
        if (!template.contains("##company##")) {
            return template;
        } else {
            String name = LocalizedStrings.translate("app_name");
            return template.replace("##company##", name);
        }
    }

    public static void init(Translator t, SecureStorage storage) {
        translator = t;
        preferences = storage;
    }
}
