/*
 * Applies a new app locale synchronously, in this order: it records the language choice, switches
 * to the given company, stores the locale as a preference, empties the cart and reloads the
 * translations.
 */
package app.shop2;

import app.support.Translator;
import app.tracking.SecureStorage;

import com.torlera.core.services.ShoppingCartService;

import java.util.Locale;

public class LocaleChanger {

    private final ShoppingCartService cartService;
    private final CompanySwitcher companySwitcher;
    private final SecureStorage keyValueStore;
    private final Translator translator;

    public LocaleChanger(ShoppingCartService cartService, CompanySwitcher companySwitcher, SecureStorage keyValueStore, Translator translator) {
        this.cartService = cartService;
        this.companySwitcher = companySwitcher;
        this.keyValueStore = keyValueStore;
        this.translator = translator;
    }

    public void changeLocale(String locale, String companyId) {
        // The second argument is the JVM default locale's language as read at call time, not the
        // stored app preference.
        cartService.trackLanguageSelect(locale, Locale.getDefault().getLanguage());

        companySwitcher.switchCompany(companyId);
        keyValueStore.put("preferences_app_locale", locale);
        cartService.clearCart();

        translator.reload();
    }

}
