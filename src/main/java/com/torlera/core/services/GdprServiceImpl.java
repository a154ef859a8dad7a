/*
 * Keeps per-company privacy tool settings as Gson JSON in preferences and talks to the consent
 * endpoints through RequestExecutor. Settings and their version live under keys suffixed with the
 * stored company code, so every read and write uses whichever company code is current at call
 * time. syncSettings and loadSettings fetch the tool list and the version info. fetchStatus chains
 * syncSettings through the two filters and stores a map built from the previous settings plus the
 * server's technically essential tools. Writes end in applySettings, saveSettings and saveVersion,
 * and observeSettings waits for a string from pushClient before sending a user-data deletion
 * request.
 */
package com.torlera.core.services;

import app.support.AppConfig;

import app.tracking.AppInfo;
import app.tracking.LoginView;
import app.tracking.PreferenceStore;
import app.tracking.SecureStorage;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.torlera.core.helpers.converters.GdprToolsFilter;
import com.torlera.core.helpers.converters.GdprToolsFilter2;
import com.torlera.core.helpers.general.PrivacySettings;
import com.torlera.core.models.services.DeleteUserDataRequest;
import com.torlera.core.models.services.GetGDPRCompanyToolsRequest;
import com.torlera.core.models.services.GetGDPRCompanyToolsResponse;
import com.torlera.core.models.services.GetGDPRCompanyVersionRequest;
import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;
import com.torlera.core.models.services.helpers.Request;

import java.util.HashMap;
import java.util.Map;

public class GdprServiceImpl implements PrivacySettingsStore {

  private final RequestExecutor client;

  /**
   * Only its click-listener callback is used; the string that callback passes becomes the instance
   * id in the deletion request.
   */
  private final LoginView pushClient;

  /**
   * Holds the company code, the app locale, and the per-company settings and version entries.
   */
  private final SecureStorage preferences;

  /**
   * Read only for the customer id, user id and password sent with the deletion request.
   */
  private final PreferenceStore secureStorage;

  private final AppInfo deviceInfo;

  /**
   * requestConsent applies this filter first and toolKeys second to the tools response.
   */
  private final GdprToolsFilter versionSyncer;

  private final GdprToolsFilter2 toolKeys;

  public GdprServiceImpl(RequestExecutor client, LoginView pushClient, SecureStorage preferences,
      PreferenceStore secureStorage, AppInfo deviceInfo, GdprToolsFilter versionSyncer, GdprToolsFilter2 toolKeys) {
    this.client = client;
    this.pushClient = pushClient;
    this.preferences = preferences;
    this.secureStorage = secureStorage;
    this.deviceInfo = deviceInfo;
    this.versionSyncer = versionSyncer;
    this.toolKeys = toolKeys;
  }

  /**
   * Each subscription calls emitPushToken again, which registers a new callback; nothing is
   * emitted until that callback fires.
   */
  Observable createTokenSource() {
    return Observable.create(this::emitPushToken);
  }

  /**
   * Every lookup defaults to an empty string, so missing entries go out as empty fields; the
   * response is read as a plain String.
   */
  private ObservableSource requestUserDataDeletion(String firebaseAppInstanceID) {
    DeleteUserDataRequest request = new DeleteUserDataRequest()
            .setCompanyId(preferences.get("preferences_company_code", ""))
            .setCustomerId(secureStorage.get("preferences_customer_id", ""))
            .setUserId(secureStorage.get("preferences_user_id", ""))
            .setPassword(secureStorage.get("preferences_password", ""))
            .setOs(deviceInfo.getPlatform().getName())
            .setFirebaseAppInstanceId(firebaseAppInstanceID);

    return client.observeRequestWithRecovery(
            new Request<>(String.class)
                    .setUrl("https://{domainMOBAI}/api/userData")
                    .setRequestBody(request)
    );
  }

  /**
   * For every key in allowedToolKeys, the value becomes true when the previous settings enabled it
   * or when any technically essential tool has that key; for example, a key that was off before
   * but is listed as essential ends up true. Keys of defaultTools outside allowedToolKeys keep
   * false. The map is then saved with enabledByDefault false, and Boolean.TRUE is returned
   * unconditionally as the stream's value.
   */
  private Boolean applyTechnicalEssentials(Map<String, Boolean> defaultTools,
          PrivacySettings latestVersion, GetGDPRCompanyToolsResponse response) {
    for (String key : GdprToolsFilter2.allowedToolKeys) {
      boolean technicallyEssential = false;
      for (GetGDPRCompanyToolsResponse.Tool tool : response.getTechnicallyEssential()) {
        // The |= keeps the flag set once any tool matches, and the inner loop does not stop early.
        technicallyEssential |= tool.getToolKey().equals(key);
      }
      defaultTools.put(key, latestVersion.isToolEnabled(key) || technicallyEssential);
    }
    applySettings(defaultTools, false);
    return Boolean.TRUE;
  }

  @Override
  public Observable requestConsent() {
    return syncSettings()
            .map(versionSyncer)
            .map(toolKeys);
  }

  @Override
  public Observable syncSettings() {
    String os = deviceInfo.getPlatform().getName();
    // Only the country part of the stored locale is sent as the variant.
    String locale = getLocaleVariant();

    GetGDPRCompanyToolsRequest request = new GetGDPRCompanyToolsRequest();
    request.setOs(os);
    request.setVariant(locale);
    // Uses the same cache flag and TTL of 30 * 60 as loadSettings.
    return client.observeRequestWithRecovery(new Request<>(GetGDPRCompanyToolsResponse.class)
    .setUrl("https://{domainMM}/mobile/service/index.php/gdprCompanyTools/api/{company}/{language}/{flavour}")
    .setRequestBody(request)
            .setCacheable(true)
            .setCacheTtl(30 * 60));
  }

  @Override
  public Observable loadSettings() {
    String os = deviceInfo.getPlatform().getName();
    String companyCode = preferences.get("preferences_company_code", "");
    String versionEntryName = "preferences_gdpr_version_" + companyCode;
    // With no stored version, "0" is used, so the first request asks for version 0; a non-numeric
    // stored value makes parseInt throw before any request is built.
    String oldVersion = preferences.get(versionEntryName, "0");
    String locale = getLocaleVariant();

    GetGDPRCompanyVersionRequest request = new GetGDPRCompanyVersionRequest();
    request.setOs(os);
    request.setVersion(Integer.parseInt(oldVersion));
    request.setVariant(locale);

    return client.observeRequestWithRecovery(new Request<>(GetGDPRCompanyVersionResponse.class)
            .setUrl("https://{domainMM}/mobile/service/index.php/gdprCompanyVersion/api/{company}/{language}/{flavour}")
            .setRequestBody(request)
            .setCacheable(true)
            .setCacheTtl(30 * 60));
  }

  @Override
  public void applySettings(PrivacySettings settings) {
    // Rewrites the settings under the version already stored, so only the settings change; for
    // example, a stored version "3" is written back as "3".
    String versionEntryName = "preferences_gdpr_version_" + preferences.get("preferences_company_code", "");
    saveSettings(settings, preferences.get(versionEntryName, "0"));
  }

  @Override
  public void saveSettings(PrivacySettings settings, String version) {
    // Keyed per company: with company code ABC, the JSON goes under preferences_gdpr_settings_ABC
    // and the version then goes under preferences_gdpr_version_ABC.
    String preferencesName = "preferences_gdpr_settings_" + preferences.get("preferences_company_code", "");
    String json = new GsonBuilder().create().toJson(settings, PrivacySettings.class);
    preferences.put(preferencesName, json);
    saveVersion(version);
  }

  @Override
  public void saveVersion(String newVersion) {
    String key = "preferences_gdpr_version_" + preferences.get("preferences_company_code", "");
    preferences.put(key, newVersion);
  }

  @Override
  public boolean isAccepted(String name) {
    PrivacySettings settings = currentSettings();
    if (settings != null) {
      return settings.isToolEnabled(name);
    }
    return false;
  }

  @Override
  public void setAccepted(String name, boolean accepted) {
    // Starts from an empty PrivacySettings when none is stored, so only this one tool gets set;
    // the stored version is kept.
    PrivacySettings settings = currentSettings();
    if (settings == null) {
      settings = new PrivacySettings();
    }
    settings.setToolEnabled(name, accepted);
    applySettings(settings);
  }

  @Override
  public Observable observeSettings() {
    // Each subscription waits for one string from pushClient, then posts the user-data deletion
    // request with it; no request is sent before the callback fires.
    return createTokenSource().flatMap(token -> requestUserDataDeletion((String) token));
  }

  @Override
  public PrivacySettings currentSettings() {
    // Returns null when the entry is absent or empty, because Gson yields null for such input, and
    // also when the JSON is malformed.
    return loadSettings(preferences.get("preferences_company_code", ""));
  }

  private PrivacySettings loadSettings(String companyCode) {
    String preferencesName = "preferences_gdpr_settings_" + companyCode;
    String json = preferences.get(preferencesName, null);
    try {
      return new GsonBuilder().create().fromJson(json, PrivacySettings.class);
    }catch (JsonSyntaxException e) {
      return null;
    }
  }

  private String getLocaleVariant() {
    String locale = preferences.get("preferences_app_locale", "de_DE");
    // Expects the language_COUNTRY form, so the default de_DE yields DE.
    return locale.split("_")[1];
  }

  /**
   * Acts only when a company code and a settings entry exist and the entry parses to settings
   * equal to a fresh PrivacySettings. In that case it rebuilds the settings from the raw JSON, or
   * blanks the entry when that fails.
   */
  @Override public void clearSettings() {
    String companyCode = preferences.get("preferences_company_code", "");

    if (companyCode.isEmpty()) {
      return;
    }

    String preferencesName = "preferences_gdpr_settings_" + companyCode;
    String json = preferences.get(preferencesName, null);
    if (json == null) {
      return;
    }

    PrivacySettings oldSettings = null;
    try {
      // A parse failure leaves oldSettings null and is only printed.
      oldSettings = new GsonBuilder().create().fromJson(json, PrivacySettings.class);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }

    if (!new PrivacySettings().equals(oldSettings)) {
      return;
    }

    // stored settings only read as defaults, recover them from the raw JSON
    Map<String, Boolean> heuristics = null;
    Boolean enabledByDefault = null;

    JsonElement settingElement = new JsonParser().parse(json);
    // no object
    if (!settingElement.isJsonObject()) {
      // A non-object entry is replaced with an empty string, which later reads treat as no
      // settings.
      preferences.put(preferencesName, "");
      return;
    }

    // find possible heuristics
    JsonObject settingsJson = settingElement.getAsJsonObject();
    // When several object or primitive members exist, the last of each kind wins; array and null
    // members are ignored, and if reading a primitive throws, enabledByDefault stays unchanged.
    for (Map.Entry<String, JsonElement> settingEntry : settingsJson.entrySet()) {
      if (settingEntry.getValue().isJsonObject()) { // object value => enabled keys
        // save heuristics
        heuristics = new GsonBuilder().create().fromJson(settingEntry.getValue(), Map.class);
      } else if (settingEntry.getValue().isJsonPrimitive()) { // primitive value => enabled by default
        try {
          enabledByDefault = settingEntry.getValue().getAsBoolean();
        } catch (ClassCastException | IllegalStateException ignored) {
          // invalid existing data
        }
      }
    }

    // Both parts must be found, or the entry is blanked the same way.
    if (enabledByDefault == null || heuristics == null) {
      preferences.put(preferencesName, "");
      return;
    }

    PrivacySettings settings = new PrivacySettings();
    settings.setEnabledKeys(heuristics);
    settings.setEnabledByDefault(enabledByDefault);
    // Saved under the existing version, through the same path as setAccepted.
    applySettings(settings);
  }

  @Override
  public void commitSettings() {
    // Moves a value stored under this fixed key into the current company's settings entry, then
    // empties the fixed key, so a second call does nothing; an empty value means there is nothing
    // to move.
    String preferencesName = "preferences_gdpr_settings_before_apple_bugfix";
    String json = preferences.get(preferencesName, "");
    if (!"".equals(json)) {
      String preferencesNameAfter = "preferences_gdpr_settings_" + preferences.get("preferences_company_code", "");
      preferences.put(preferencesNameAfter, json);
      preferences.put(preferencesName, "");
    }
  }

  @Override
  public Observable fetchStatus() {
    // The default map and the previous settings are both taken when fetchStatus is called, not
    // when the response arrives.
    final Map<String, Boolean> defaultTools = buildToolsMap(false);
    String company = preferences.get("preferences_company_code", "");
    PrivacySettings latestVersion = loadSettings(company);
    return requestConsent()
            .map(response ->
                    applyTechnicalEssentials(defaultTools, latestVersion, (GetGDPRCompanyToolsResponse) response));
  }

  @Override
  public void resetSettings() {
    // Every key starts enabled, then one key is turned off; enabledByDefault is true, and the
    // stored version is kept.
    Map<String, Boolean> latest = buildToolsMap(true);
    latest.put("matomo_anonymous", false);
    applySettings(latest, true);
  }

  /**
   * Wraps a key map and a default flag in new settings and saves them under the current version.
   */
  private void applySettings(Map<String, Boolean> enabledKeys, boolean enableByDefault) {
    PrivacySettings existingSettings = new PrivacySettings();
    existingSettings.setEnabledKeys(enabledKeys);
    existingSettings.setEnabledByDefault(enableByDefault);
    applySettings(existingSettings);
  }

  /**
   * Maps fourteen fixed tool keys to the given value and builds a new map on each call, so callers
   * may change it.
   */
  private Map<String, Boolean> buildToolsMap(Boolean enabledValues) {
    Map<String, Boolean> keys = new HashMap<>();
    keys.put("adjust", enabledValues);
    keys.put("apple_maps", enabledValues);
    keys.put("countly", enabledValues);
    keys.put("facebook_analytics", enabledValues);
    keys.put("firebase_analytics", enabledValues);
    keys.put("firebase_crashlytics", enabledValues);
    keys.put("firebase_performance_monitoring", enabledValues);
    keys.put("firebase_remote_config", enabledValues);
    keys.put("google_maps", enabledValues);
    keys.put("google_remarketing", enabledValues);
    keys.put("matomo_anonymous", enabledValues);
    keys.put("matomo_user", enabledValues);
    keys.put("reco_session", enabledValues);
    keys.put("reco_user", enabledValues);
    return keys;
  }

  /**
   * Calling onComplete right after onNext makes the stream yield a single string, and RxJava's
   * emitter drops values sent after completion.
   */
  private static void emitAndComplete(ObservableEmitter emitter, String firebasePushNotificationToken) {
    emitter.onNext(firebasePushNotificationToken);
    emitter.onComplete();
  }

  private void emitPushToken(ObservableEmitter emitter) {
    pushClient.setLoginClickListener(s -> emitAndComplete(emitter, s));
  }



}
