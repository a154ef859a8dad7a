package app.shop2;

import app.tracking.SecureStorage;

/**
 * Provider-backed factory for LanguageUrlResolver.
 */
public final class LanguageUrlResolverFactory implements jc.e_2 {
    private final ud.a_2 preferencesProvider;

    public LanguageUrlResolverFactory(ud.a_2 preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static LanguageUrlResolverFactory create(ud.a_2 preferencesProvider) {
        return new LanguageUrlResolverFactory(preferencesProvider);
    }

    public static LanguageUrlResolver provideLanguageUrlResolver(SecureStorage sharedPreferences) {
        return new LanguageUrlResolver(sharedPreferences);
    }

    @Override
    public LanguageUrlResolver get() {
        return provideLanguageUrlResolver((SecureStorage) this.preferencesProvider.get());
    }
}
