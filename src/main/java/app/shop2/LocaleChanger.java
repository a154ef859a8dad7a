package app.shop2;

import app.support.Translator;
import app.tracking.SecureStorage;

import com.torlera.core.services.ShoppingCartService;

import java.util.Locale;

/**
 * Applies a locale change, switches company, persists the locale, clears the cart and reloads
 * translations.
 */
public class LocaleChanger {

    private final ShoppingCartService settings;
    private final CompanySwitcher userPreferences;
    private final SecureStorage keyValueStore;
    private final Translator cacheRefresher;

    public LocaleChanger(ShoppingCartService settings, CompanySwitcher userPreferences, SecureStorage keyValueStore, Translator cacheRefresher) {
        this.settings = settings;
        this.userPreferences = userPreferences;
        this.keyValueStore = keyValueStore;
        this.cacheRefresher = cacheRefresher;
    }

    public void changeLocale(String locale, String companyId) {
        // The new locale is sent together with the JVM's current default language.
        settings.trackLanguageSelect(locale, Locale.getDefault().getLanguage());

        userPreferences.switchCompany(companyId);
        keyValueStore.put("preferences_app_locale", locale);
        settings.clearCart();

        // This runs last, so the reload happens after the locale is stored and the company is
        // switched.
        cacheRefresher.reload();
    }

}
