/*
 * Dagger Factory that builds a ConnectivityServiceStarter with the no-argument constructor and
 * then sets its context field through the injector. It takes a fresh Context from the provider on
 * each get call.
 */
package connectivity;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityServiceStarterFactory implements Factory<ConnectivityServiceStarter> {
	private final Provider<Context> contextProvider;

	public ConnectivityServiceStarterFactory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public ConnectivityServiceStarter get() {
		// Construction and injection are separate steps, so the instance's context stays null
		// until the next line runs.
		ConnectivityServiceStarter instance = newInstance();
		ConnectivityServiceStarterInjector.injectContext(instance, contextProvider.get());
		return instance;
	}

	public static ConnectivityServiceStarterFactory create(Provider<Context> contextProvider) {
		return new ConnectivityServiceStarterFactory(contextProvider);
	}

	public static ConnectivityServiceStarter newInstance() {
		return new ConnectivityServiceStarter();
	}
}
