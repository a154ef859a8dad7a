/*
 * Downloads translation files and keeps them with their version. fetchTranslations sends the file
 * ids, the last stored version and the tenant, then storeTranslations applies the response to the
 * Translator and records its version. clearTranslations undoes both, so the next fetch starts
 * again from version 0.
 */
package com.torlera.core.services;

import app.support.AppConfig;
import app.support.Translator;

import app.tracking.SecureStorage;

import io.reactivex.Observable;

import com.torlera.core.models.services.TranslationRequest;
import com.torlera.core.models.services.TranslationResponse;
import com.torlera.core.models.services.helpers.Request;

import java.util.Arrays;
import java.util.List;

public class TranslationServiceImpl implements TranslationService {

  /**
   * Fixed-size id lists in the form that fetchTranslations accepts.
   */
  public static final List<Integer> fileIdsPrimary = Arrays.asList(19, 13);

  public static final List<Integer> fileIdsSecondary = Arrays.asList(3, 20);

  private final RequestExecutor client;

  private final SecureStorage preferences;

  private final Translator translationStore;

  public TranslationServiceImpl(RequestExecutor client, SecureStorage preferences,
      Translator translationStore) {
    this.client = client;
    this.preferences = preferences;
    this.translationStore = translationStore;
  }

  /**
   * The store is updated before the version is written, and the returned Boolean reports whether a
   * response was present.
   */
  private Boolean storeTranslations(TranslationResponse response) {
    if (response != null) {
      translationStore.apply(response);
      preferences.put("preferences_translation_version",
          String.valueOf(response.getVersion()));
    }

    return response != null;
  }

  @Override
  public Observable fetchTranslations(List fileIds) {
    TranslationRequest request = new TranslationRequest();
    request.setFileIds(fileIds);
    // With no stored version the request carries 0, and after a response with version 5 the next
    // request carries 5; a non-numeric stored value makes parseInt throw.
    request.setVersion(
        Integer.parseInt(preferences.get("preferences_translation_version", "0")));
    request.setFlavour(AppConfig.getTenant());

    return client.observeRequestWithRecovery(new Request<>(TranslationResponse.class)
        .setUrl("https://{domainMM}/mobile/service/index.php/translationversion")
        .setRequestBody(request))
        .map(response -> storeTranslations((TranslationResponse) response));
  }

  @Override
  public void clearTranslations() {
    // The store is cleared and preferences_translation_version is reset to its default, so the next
    // fetch requests the translations again.
    translationStore.clear();
    preferences.put("preferences_translation_version", "0");
  }
}
