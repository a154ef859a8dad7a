package com.torlera.core.services;

import app.di.internal.e_2;
import app.tracking.DownloadService;
import app.tracking.SecureStorage;

/**
 * Each get() builds a new RequestExecutor. sessionExpired is per instance, whereas
 * pendingRequests, listeners, pendingCacheKeys and cacheDisabled are static and shared by all.
 */
public final class WebServiceExecutorProvider implements e_2 {
	private final ud.a_2 settingsProvider;
	private final ud.a_2 httpClientProvider;

	public WebServiceExecutorProvider(
			ud.a_2 settingsProvider,
			ud.a_2 httpClientProvider) {
		this.settingsProvider = settingsProvider;
		this.httpClientProvider = httpClientProvider;
	}

	public static WebServiceExecutorProvider create(
			ud.a_2 settingsProvider,
			ud.a_2 httpClientProvider) {
		return new WebServiceExecutorProvider(settingsProvider, httpClientProvider);
	}

	public static RequestExecutor newInstance(SecureStorage settings, DownloadService httpClient) {
		return new RequestExecutor(settings, httpClient);
	}

	@Override
	public RequestExecutor get() {
		return newInstance((SecureStorage) settingsProvider.get(), (DownloadService) httpClientProvider.get());
	}
}
