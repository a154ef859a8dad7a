/*
 * Dagger Factory that creates a NetworkConnectivityChecker without arguments and fills its context
 * through the injector. It pulls a Context from the provider on each get, so every call yields a
 * new checker.
 */
package connectivity;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkConnectivityCheckerFactory implements Factory<NetworkConnectivityChecker> {
	public NetworkConnectivityCheckerFactory(Provider<Context> provider) {
		this.provider = provider;
	}

	@Override
	public NetworkConnectivityChecker get() {
		NetworkConnectivityChecker instance = newInstance();
		NetworkConnectivityCheckerInjector.injectContext(instance, provider.get());
		return instance;
	}

	private final Provider<Context> provider;

	public static NetworkConnectivityCheckerFactory create(Provider<Context> provider) {
		return new NetworkConnectivityCheckerFactory(provider);
	}

	public static NetworkConnectivityChecker newInstance() {
		return new NetworkConnectivityChecker();
	}
}
