/*
 * Chooses the URL whose language matches the app language stored in preferences, falling back to
 * the device locale's language. If no entry matches, the first URL is used, and source=app is
 * added as a query parameter when the params ask for it.
 */
package app.shop2;

import app.shop.UrlUtils;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.usecases.GetUrlFromConfigForLanguageParams;

import app.tracking.SecureStorage;

import java.util.Locale;

public class LanguageUrlResolver {
    private final SecureStorage preferences;

    public LanguageUrlResolver(SecureStorage preferences) {
        this.preferences = preferences;
    }

    public String resolveUrl(GetUrlFromConfigForLanguageParams params) {
        String appLanguage = preferences.get("preferences_app_locale", Locale.getDefault().getLanguage());
        // The first entry is the default when nothing matches; an empty URL list makes get(0)
        // throw IndexOutOfBoundsException.
        String urlToOpen = params.getUrls().get(0).getUrl();
        // Keeps only the part before the first underscore, so "de_AT" is compared as "de".
        if (appLanguage.contains("_")) {
            appLanguage = appLanguage.split("_")[0];
        }

        // The loop has no break, so when several entries match the language, the last one wins.
        for (ConfigResponse.UrlWithLanguage urlWithLanguage : params.getUrls()) {
            if (appLanguage.equalsIgnoreCase(urlWithLanguage.getLanguage())) {
                urlToOpen = urlWithLanguage.getUrl();
            }
        }

        if (params.isAppendSourceGetParameter()) {
            urlToOpen = UrlUtils.setQueryParam(urlToOpen, "source", "app");
        }

        return urlToOpen;
    }
}
