/*
 * Builds a SessionProvider from three injected providers, resolving them as RequestExecutor,
 * SessionStore and SessionHelper, in that order. The constructor and create() only store the
 * providers; nothing is resolved until get(), which hands the actual construction to
 * newInstance().
 */
package app.di.factory;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.di2.RequestExecutor;
import app.session.SessionStore;
import app.support.SessionHelper;

public final class SessionProviderFactory implements Factory {

    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;

    public SessionProviderFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static SessionProviderFactory create(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        return new SessionProviderFactory(firstProvider, secondProvider, thirdProvider);
    }

    public static SessionProvider newInstance(RequestExecutor requestExecutor, SessionStore sessionStore, SessionHelper sessionHelper) {
        return new SessionProvider(requestExecutor, sessionStore, sessionHelper);
    }

    @Override
    public SessionProvider get() {
        // Every get() resolves all three providers again and constructs a new SessionProvider; a
        // provider yielding the wrong type fails here with ClassCastException.
        return newInstance((RequestExecutor) firstProvider.get(), (SessionStore) secondProvider.get(), (SessionHelper) thirdProvider.get());

    }
}
