/*
 * Downloads the remote app configuration, stores it as JSON in SecureStorage, and parses it back
 * on every read. requestConfig posts a ConfigRequest and saves each valid response before passing
 * it on. getConfig deserializes the stored string, getCompanyConfig picks one company from it, and
 * getDefaultCompanyConfig caches that lookup in two static fields keyed by the stored company
 * code. saveConfig clears the cached company, so the next lookup sees the new download. Parsing
 * and serialization both register BooleanFlagAdapter, so stored flags round-trip the same way.
 */
package com.torlera.core.services;

import app.shop2.LanguageUrlResolver;
import app.support.AppConfig;
import app.support.BooleanFlagAdapter;
import app.tracking.AppInfo;
import app.tracking.SecureStorage;

import io.reactivex.Observable;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.torlera.core.models.services.ConfigRequest;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.ConfigVersion;
import com.torlera.core.models.services.MobileManagementServiceRequest;
import com.torlera.core.models.services.helpers.Request;
import com.torlera.core.models.usecases.GetUrlFromConfigForLanguageParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConfigServiceImpl implements ConfigService {

	private final RequestExecutor requestExecutor;
	private final app.tracking.SecureStorage preferences;
	private final AppInfo appContext;

	private final LanguageUrlResolver urlBuilder;
	/**
	 * Static, so the cache is shared by every instance. saveConfig nulls cachedCompany but leaves
	 * cachedCompanyCode in place.
	 */
	static ConfigResponse.CompanyConfig cachedCompany = null;
	static String cachedCompanyCode = null;

	public ConfigServiceImpl(final RequestExecutor requestExecutor, final SecureStorage preferences, final AppInfo appContext,
	                  final LanguageUrlResolver urlBuilder)
	{
		this.requestExecutor = requestExecutor;
		this.preferences = preferences;
		this.appContext = appContext;
		this.urlBuilder = urlBuilder;
	}

	private Observable requestConfig(final ConfigRequest configRequest) {
		final Request<ConfigResponse> request = new Request<>(ConfigResponse.class)
				.setUrl("https://{domainMM}/mobile/service/index.php/customerAppConfig")
				.setRequestBody(configRequest);

		// saveAndReturn throws IllegalArgumentException on an invalid response, which the map step
		// turns into onError.
		return requestExecutor.observeRequestWithRecovery(request)
				.map(config -> saveAndReturn((ConfigResponse) config));

	}

	private boolean isSupportedApp(final String companyCode, final String language, final String packagePrefix) {
		// True when the package name starts with either of the two app identifiers, or when
		// language equals companyCode.
		return packagePrefix.startsWith("com.welsaza.android.wuerth.wuerthapp")
				|| packagePrefix.startsWith("com.wuerth.iphone")
				|| language.equals(companyCode);
	}

	private boolean isValidResponse(final ConfigResponse config) {
		// A config counts as loaded only if it parsed and has both a company list and a version.
		return config != null
				&& config.getSupportedCompanies() != null
				&& config.getVersion() != null;
	}

	private ConfigResponse saveAndReturn(final ConfigResponse configResponse) {
		this.saveConfig(configResponse);

		return configResponse;
	}

	@Override
	public boolean isConfigLoaded() {
		return this.isValidResponse(this.getConfig());
	}

	@Override
	public boolean isMaintenanceMode() {
		final String type = preferences.get("preferences_company_code", "1401");
		// Needs at least one configured language, since get(0) throws on an empty list. The stored
		// company code (default "1401") is passed as companyCode and this first language as
		// language.
		final String code = AppConfig.getLanguages().get(0);
		final String packagePrefix = appContext.getPackageName();

		return this.isSupportedApp(type, code, packagePrefix);
	}

	@Override
	public ConfigResponse getConfig() {
		final String response = preferences.get("preferences_remote_config", "");

		try {
			return (new GsonBuilder())
					.registerTypeAdapter(Boolean.class, new BooleanFlagAdapter())
					.registerTypeAdapter(boolean.class, new BooleanFlagAdapter())
					.create()
					.fromJson(response, ConfigResponse.class);
		} catch (com.google.gson.JsonSyntaxException e) {
			// Malformed stored JSON yields null instead of an exception, which isValidResponse
			// then treats as not loaded.
			return null;
		}
	}

	@Override
	public ConfigResponse.CompanyConfig getCompanyConfig(String companyCode) {

		try {
			ConfigResponse config = getConfig();
			if (!this.isValidResponse(config)) {
				return null;
			}

			// Returns the first company whose ID equals companyCode, otherwise the first supported
			// company. An empty list makes get(0) throw IndexOutOfBoundsException, which the catch
			// below does not handle.
			for (ConfigResponse.CompanyConfig companyConfig : config.getSupportedCompanies()) {
				if (companyConfig.getCompanyID().equals(companyCode)) {
					return companyConfig;
				}
			}

			return config.getSupportedCompanies().get(0);
		} catch (com.google.gson.JsonSyntaxException e) {
			return null;
		}

	}

	@Override
	public Observable fetchConfig() {
		// The second argument is 0 for the main shop host and 1 for any other host.
		return this.requestConfig(new ConfigRequest(
				4,
				"main.shop.example".equals(AppConfig.getHostMain()) ? 0 : 1,
				AppConfig.getTenant())
		);
	}

	@Override
	public String getConfigUrl() {
		// Needs a loaded config: a null company config makes getRegisterUrls throw
		// NullPointerException.
		final ConfigResponse.CompanyConfig config = this.getDefaultCompanyConfig();

		final GetUrlFromConfigForLanguageParams params = new GetUrlFromConfigForLanguageParams(config.getRegisterUrls());

		return urlBuilder.resolveUrl(params);
	}

	@Override
	public Observable refreshConfig() {
		// fetchConfig has already saved the response through saveAndReturn. This writes it a
		// second time and emits the true from saveConfig instead of the response.
		return this.fetchConfig()
				.flatMap(config -> this.saveConfig((ConfigResponse) config));
	}

	@Override
	public Observable getConfigVersion() {
		final Request<ConfigVersion> request = new Request<>(ConfigVersion.class)
				.setUrl("https://{domainMM}/mobile/service/index.php/customerAppConfigVersion")
				.setRequestBody(new MobileManagementServiceRequest());

		return requestExecutor.observeRequestWithRecovery(request);
	}

	@Override
	public ConfigResponse.CompanyConfig getDefaultCompanyConfig() {
		final String companyCode = preferences.get("preferences_company_code", "1401");

		// A hit needs the same company code and a non-null cached value, so a lookup that returned
		// null is repeated on every call.
		if (cachedCompanyCode != null && cachedCompanyCode.equals(companyCode) && cachedCompany != null) {
			return cachedCompany;
		}

		cachedCompanyCode = companyCode;
		cachedCompany = this.getCompanyConfig(companyCode);

		return cachedCompany;
	}

	public Observable saveConfig(final ConfigResponse config) {
		if (!this.isValidResponse(config)) {
			throw new IllegalArgumentException("Config response is invalid");
		}

		// The stored date uses the device's default locale.
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		final String companyConfigJson = (new GsonBuilder())
				.registerTypeAdapter(Boolean.class, new BooleanFlagAdapter())
				.registerTypeAdapter(boolean.class, new BooleanFlagAdapter())
				.create()
				.toJson(config, ConfigResponse.class);

		preferences.put("preferences_remote_config", companyConfigJson);
		preferences.put("preferences_remote_config_date", dateFormat.format(new Date()));
		preferences.put("preferences_company_config_version", config.getVersion());

		// Only the company is cleared. Since the check above requires it to be non-null, the next
		// getDefaultCompanyConfig reloads even though cachedCompanyCode still matches.
		cachedCompany = null;

		return Observable.just(true);
	}

}
