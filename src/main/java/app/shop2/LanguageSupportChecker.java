/*
 * Decides whether the app locale fits a company's supported languages. If a supported language
 * shares the locale's language prefix, it stores that locale, switches company and clears the
 * cart. Otherwise it returns the supported languages as display items for the user to choose. The
 * stored preference, or the default locale as language_country, is the locale tested.
 */
package app.shop2;

import app.shop.ListMapper;
import app.support.Translator;
import app.tracking.SecureStorage;

import com.torlera.core.helpers.converters.ProductTitleConverter;
import com.torlera.core.models.usecases.CheckLanguageSupportOfCompanyResult;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService;

import java.util.List;
import java.util.Locale;

public class LanguageSupportChecker {

    private final SecureStorage preferences;
    private final ConfigService companyService;
    private final Translator translator;
    private final ShoppingCartService cartService;
    private final ProductTitleConverter languageListConverter;
    private final CompanySwitcher companySelector;

    public LanguageSupportChecker(
            SecureStorage preferences,
            ConfigService companyService,
            Translator translator,
            ShoppingCartService cartService,
            ProductTitleConverter languageListConverter,
            CompanySwitcher companySelector
    ) {
        this.preferences = preferences;
        this.companyService = companyService;
        this.translator = translator;
        this.cartService = cartService;
        this.languageListConverter = languageListConverter;
        this.companySelector = companySelector;
    }

    public CheckLanguageSupportOfCompanyResult checkLanguageSupport(String companyId) {
        List<String> supportedLanguages = ListMapper.mapList(
            companyService.getCompanyConfig(companyId).getSupportedLanguages()
        );

        String locale = preferences.get("preferences_app_locale", "");
        if (locale.length() == 0) {
            Locale defaultLocale = Locale.getDefault();
            locale = defaultLocale.getLanguage() + "_" + defaultLocale.getCountry();
        }

        // An exact match is recorded here, but the prefix loop below can also clear this flag.
        boolean notSupported = !supportedLanguages.contains(locale);

        String languagePart = locale.split("_")[0];
        // Every matching entry rewrites the preference, so without an exact match the last match
        // wins; for locale de_AT and supported [de_DE, en_GB], the prefix "de" matches de_DE,
        // which is stored, and the result is supported.
        for (String supportedLocale : supportedLanguages) {
            if (supportedLocale.startsWith(languagePart)) {
                preferences.put("preferences_app_locale", supportedLanguages.contains(locale) ? locale : supportedLocale);
                notSupported = false;
            }
        }

        // Runs in both outcomes, after any preference change, so translations follow the newly
        // stored locale.
        translator.reload();

        // Company switch and cart clearing happen only on success; on failure the current company
        // and cart are kept.
        if (!notSupported) {
            companySelector.switchCompany(companyId);
            cartService.clearCart();

            return new CheckLanguageSupportOfCompanyResult(true);
        }
        List supportedLanguageGroups = languageListConverter.toDisplayItems(supportedLanguages);

        return new CheckLanguageSupportOfCompanyResult(false).setSupportedLanguages(supportedLanguageGroups);
    }

}
