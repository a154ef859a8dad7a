/*
 * Picks an encore-action URL from the default company config by the app's language, then fetches
 * that URL with caching and fills in a default reward type. A config with no URLs, or a chosen URL
 * whose version is not "2", yields an empty Optional without any network call. Callers should
 * therefore read empty as "nothing to show" rather than as a failure.
 */
package com.torlera.core.services;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import app.tracking.SecureStorage;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.EncoreActionsResponse;
import com.torlera.core.models.services.helpers.Request;

import java.util.Optional;

public class EncoreActionsServiceImpl implements EncoreActionsService {

    private final SecureStorage preferences;
    private final ConfigService configService;
    private final RequestExecutor client;

    public EncoreActionsServiceImpl(SecureStorage preferences, ConfigService configService, RequestExecutor client) {
        this.preferences = preferences;
        this.configService = configService;
        this.client = client;
    }

    @Override
    public Observable<Optional<EncoreActionsResponse>> getEncoreActions() {
        ConfigResponse.CompanyConfig companyConfig = configService.getDefaultCompanyConfig();
        String currentLocale = preferences.get("preferences_app_locale", "de_DE");
        // Keeps the part before the first underscore, so "de_DE" becomes "de". The stored locale
        // must contain an underscore: otherwise indexOf returns -1 and substring throws.
        String languageLocale = currentLocale.substring(0, currentLocale.indexOf("_"));

        if (companyConfig.getEncoreActionUrls() == null || companyConfig.getEncoreActionUrls().size() <= 0) {
            return Observable.just(Optional.empty());
        }

        // Falls back to the first configured URL when no entry's lowercased language matches. With
        // languages "EN" and "DE" and the locale "de_DE", the loop picks the second entry.
        ConfigResponse.EncoreActionUrl actionUrl = companyConfig.getEncoreActionUrls().get(0);
        for (ConfigResponse.EncoreActionUrl url : companyConfig.getEncoreActionUrls()) {
            if (languageLocale.equals(url.getLanguage().toLowerCase())) {
                actionUrl = url;
                break;
            }
        }

        // The version is checked only on the chosen entry. A matching language entry with another
        // version yields empty even if the fallback entry is version 2.
        if (!"2".equals(actionUrl.getVersion())) {
            return Observable.just(Optional.empty());
        }

        // Cached for 1800 seconds, that is 30 minutes. No authentication flag is set.
        Request<EncoreActionsResponse> remoteRequest = new Request<>(EncoreActionsResponse.class)
                .setCacheable(true)
                .setCacheTtl(1800)
                .setRequestMethod("GET")
                .setUrl(actionUrl.getUrl());

        return client.observeRequestWithRecovery(remoteRequest)
                .flatMap(response -> withDefaultRewardType((EncoreActionsResponse) response));
    }

    /**
     * Mutates the response in place before wrapping it. A null response becomes an empty Optional.
     */
    private static ObservableSource<Optional<EncoreActionsResponse>> withDefaultRewardType(EncoreActionsResponse response) {
        // a missing reward type defaults to "product"
        if (response != null && response.getRewardType() == null) {
            response.setRewardType("product");
        }
        return Observable.just(Optional.ofNullable(response));
    }
}
