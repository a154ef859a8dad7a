/*
 * Dagger factory that builds RequestExecutor instances from injected SecureStorage and
 * DownloadService providers.
 */
package com.torlera.core.services;

import dagger.internal.Factory;
import app.tracking.DownloadService;
import app.tracking.SecureStorage;

public final class WebServiceExecutorProvider implements Factory {
	private final javax.inject.Provider settingsProvider;
	private final javax.inject.Provider httpClientProvider;

	public WebServiceExecutorProvider(
			javax.inject.Provider settingsProvider,
			javax.inject.Provider httpClientProvider) {
		this.settingsProvider = settingsProvider;
		this.httpClientProvider = httpClientProvider;
	}

	public static WebServiceExecutorProvider create(
			javax.inject.Provider settingsProvider,
			javax.inject.Provider httpClientProvider) {
		return new WebServiceExecutorProvider(settingsProvider, httpClientProvider);
	}

	public static RequestExecutor newInstance(SecureStorage settings, DownloadService httpClient) {
		return new RequestExecutor(settings, httpClient);
	}

	@Override
	public RequestExecutor get() {
		// Creates a new RequestExecutor on each call. Its sessionExpired flag belongs to that
		// instance, while pendingRequests, listeners, cacheDisabled and the pending cache keys are
		// static and shared by every executor.
		return newInstance((SecureStorage) settingsProvider.get(), (DownloadService) httpClientProvider.get());
	}
}
