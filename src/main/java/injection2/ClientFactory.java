/*
 * Builds Client instances for dependency injection from three javax.inject providers. get pulls
 * one value from each provider on every call, casts the values to the types the Client constructor
 * takes, and passes them to the static provide, which callers can also use directly with ready
 * values.
 */
package injection2;

import app.di.internal.Provider2;

import app.di2.RequestListener;

import loader.ResourceLoader;

public final class ClientFactory implements Provider2 {
	private final javax.inject.Provider firstProvider;

	private final javax.inject.Provider secondProvider;

	private final javax.inject.Provider thirdProvider;

	public ClientFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider) {
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
		this.thirdProvider = thirdProvider;
	}

	@Override
	public Client get() {
		// Each call asks all three providers again, so whether values are shared depends on how
		// those providers are scoped.
		return provide((RequestListener) firstProvider.get(), (com.stripe.android.core.networking.b_2) secondProvider.get(), (ResourceLoader) thirdProvider.get());
	}

	public static ClientFactory create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider) {
		return new ClientFactory(firstProvider, secondProvider, thirdProvider);
	}

	public static Client provide(RequestListener firstProvider, com.stripe.android.core.networking.b_2 secondProvider, ResourceLoader thirdProvider) {
		return new Client(firstProvider, secondProvider, thirdProvider);
	}
}
