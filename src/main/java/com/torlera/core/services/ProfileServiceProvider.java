package com.torlera.core.services;

import app.di.internal.e_2;

/**
 * Creates a new ProductDataServiceImpl on every get(). executorProvider must yield a
 * RequestExecutor, or the cast throws.
 */
public final class ProfileServiceProvider implements e_2 {
	private final ud.a_2 executorProvider;

	public ProfileServiceProvider(ud.a_2 executorProvider) {
		this.executorProvider = executorProvider;
	}

	public static ProfileServiceProvider create(ud.a_2 executorProvider) {
		return new ProfileServiceProvider(executorProvider);
	}

	public static ProductDataServiceImpl newInstance(RequestExecutor executor) {
		return new ProductDataServiceImpl(executor);
	}

	@Override
	public ProductDataServiceImpl get() {
		return newInstance((RequestExecutor) executorProvider.get());
	}
}
