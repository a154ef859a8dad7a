/*
 * A Dagger factory that builds a new LanguageUrlResolver on every get() call, taking its
 * SecureStorage from the injected provider. The static provide method builds one directly from a
 * given SecureStorage.
 */
package app.shop2;

import app.tracking.SecureStorage;

public final class LanguageUrlResolverFactory implements dagger.internal.Factory {
    private final javax.inject.Provider preferencesProvider;

    public LanguageUrlResolverFactory(javax.inject.Provider preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static LanguageUrlResolverFactory create(javax.inject.Provider preferencesProvider) {
        return new LanguageUrlResolverFactory(preferencesProvider);
    }

    public static LanguageUrlResolver provideLanguageUrlResolver(SecureStorage sharedPreferences) {
        return new LanguageUrlResolver(sharedPreferences);
    }

    @Override
    public LanguageUrlResolver get() {
        // The raw provider's value is cast to SecureStorage, so a provider of another type fails
        // here with ClassCastException.
        return provideLanguageUrlResolver((SecureStorage) this.preferencesProvider.get());
    }
}
