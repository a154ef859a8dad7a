/*
 * Dagger factory that builds a ProductDataServiceImpl from an injected RequestExecutor provider.
 */
package com.torlera.core.services;

import dagger.internal.Factory;

public final class ProfileServiceProvider implements Factory {
	private final javax.inject.Provider executorProvider;

	public ProfileServiceProvider(javax.inject.Provider executorProvider) {
		this.executorProvider = executorProvider;
	}

	public static ProfileServiceProvider create(javax.inject.Provider executorProvider) {
		return new ProfileServiceProvider(executorProvider);
	}

	public static ProductDataServiceImpl newInstance(RequestExecutor executor) {
		return new ProductDataServiceImpl(executor);
	}

	@Override
	public ProductDataServiceImpl get() {
		// Creates a new instance on every call; the cast fails if the provider yields anything
		// other than a RequestExecutor.
		return newInstance((RequestExecutor) executorProvider.get());
	}
}
