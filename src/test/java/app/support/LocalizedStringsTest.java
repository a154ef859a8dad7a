/*
 * Tests the static LocalizedStrings facade: which locale it asks the translator for, how it falls
 * back to the key or to bundled texts, company name substitution and currency formats. A test may
 * call init with a translator built from per-locale maps and with a storage holding the app
 * locale. The @After method restores the device locale and calls init with nulls, so no translator
 * carries over to the next test.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import app.tracking.SecureStorage;

import com.torlera.core.models.services.TranslationResponse;

import org.junit.After;
import org.junit.Test;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocalizedStringsTest {
    private final Locale savedLocale = Locale.getDefault();

    @After
    public void reset() {
        Locale.setDefault(savedLocale);
        LocalizedStrings.init(null, null);
    }

    /** Translations held per locale tag, as the server hands them out. */
    private static Translator translator(Map<String, Map<String, String>> texts) {
        // translate delegates to translateOrNull and returns the key when either the locale or the
        // key has no entry.
        return new Translator() {
            public void clear() { }
            public void reload() { }
            public void apply(TranslationResponse response) { }
            public String translate(String key, String locale) {
                String text = translateOrNull(key, locale);
                return text != null ? text : key;
            }
            public String translateOrNull(String key, String locale) {
                Map<String, String> localeTexts = texts.get(locale);
                return localeTexts != null ? localeTexts.get(key) : null;
            }
        };
    }

    private static SecureStorage storage(String appLocale) {
        Map<String, String> values = new HashMap<>();
        // Without an app locale the key stays absent, so get returns the caller's default.
        if (appLocale != null) {
            values.put("preferences_app_locale", appLocale);
        }
        return new SecureStorage() {
            public String get(String key, String defaultValue) {
                return values.getOrDefault(key, defaultValue);
            }
            public void put(String key, String value) {
                values.put(key, value);
            }
        };
    }

    @Test
    public void translatorAnswersForStoredLocaleElseDeviceLocale() {
        Map<String, Map<String, String>> texts = new HashMap<>();
        texts.put("fr_FR", Map.of("cart_sum", "Total"));
        texts.put("de_DE", Map.of("cart_sum", "Summe"));
        // The device locale is France, whose tag fr_FR also has a text, so getting Summe proves
        // that the stored locale de_DE wins.
        Locale.setDefault(Locale.FRANCE);

        LocalizedStrings.init(translator(texts), storage("de_DE"));
        assertEquals("Summe", LocalizedStrings.translate("cart_sum"));

        // Without a stored locale the device tag fr_FR is used, giving Total; a key missing there
        // comes back unchanged.
        LocalizedStrings.init(translator(texts), storage(null));
        assertEquals("Total", LocalizedStrings.translate("cart_sum"));
        assertEquals("unknown_key", LocalizedStrings.translate("unknown_key"));
    }

    @Test
    public void translateOrKeyFallsBackToTheKey() {
        // Before init is called in this test, the key itself is returned.
        assertEquals("branch_single_monday", LocalizedStrings.translateOrKey("branch_single_monday"));

        Map<String, Map<String, String>> texts = new HashMap<>();
        texts.put("de_DE", Map.of("branch_single_monday", "Montag"));
        LocalizedStrings.init(translator(texts), storage("de_DE"));
        assertEquals("Montag", LocalizedStrings.translateOrKey("branch_single_monday"));
        // A key absent from the de_DE texts also comes back as the key.
        assertEquals("branch_single_sunday", LocalizedStrings.translateOrKey("branch_single_sunday"));
    }

    @Test
    public void bundlesFallBackToEnglishThenGermanThenKey() {
        // No init here. With a French device locale the test expects a base text, then English,
        // then German, then the key itself; a German device locale gets the German greeting.
        Locale.setDefault(Locale.FRANCE);
        assertEquals("Base", LocalizedStrings.translate("base_only"));
        assertEquals("Hello", LocalizedStrings.translate("greeting"));
        assertEquals("Deutsch", LocalizedStrings.translate("de_only"));
        assertEquals("no_such_key", LocalizedStrings.translate("no_such_key"));

        Locale.setDefault(Locale.GERMANY);
        assertEquals("Hallo", LocalizedStrings.translate("greeting"));
    }

    @Test
    public void companyPlaceholderIsReplacedByAppName() {
        Map<String, Map<String, String>> texts = new HashMap<>();
        texts.put("de_DE", Map.of("app_name", "Shop"));
        LocalizedStrings.init(translator(texts), storage("de_DE"));

        // Every ##company## occurrence is replaced by the translated app_name, not only the first
        // one.
        assertEquals("Welcome to Shop, Shop!", LocalizedStrings.withCompanyName("Welcome to ##company##, ##company##!"));
        assertEquals("No placeholder", LocalizedStrings.withCompanyName("No placeholder"));
    }

    @Test
    public void currencyFormatUsesSymbolOfCodeAndNoneForUnknownCode() {
        Locale.setDefault(Locale.GERMANY);
        // The German format uses comma decimals, dot grouping and the euro symbol after a no-break
        // space.
        assertEquals("1.234,50\u00a0€", LocalizedStrings.formatCurrency("EUR").format(1234.5));

        Locale.setDefault(Locale.US);
        assertEquals("$1,234.50", LocalizedStrings.formatCurrency("USD").format(1234.5));
        // A null or unrecognised code still gives two decimals in the default locale, only without
        // any symbol.
        assertEquals("1,234.50", LocalizedStrings.formatCurrency(null).format(1234.5));
        assertEquals("1,234.50", LocalizedStrings.formatCurrency("XYZ").format(1234.5));
    }
}
