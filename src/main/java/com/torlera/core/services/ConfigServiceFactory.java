package com.torlera.core.services;

import app.shop2.LanguageUrlResolver;
import app.tracking.AppInfo;
import app.tracking.SecureStorage;

import app.di.internal.e_2;

/**
 * Builds a new ConfigServiceImpl on each get(). The four providers are read at that moment, not
 * when the factory is built.
 */
public final class ConfigServiceFactory implements e_2<ConfigServiceImpl> {

    private final ud.a_2<WebServiceExecutor> executorProvider;
    private final ud.a_2<SecureStorage> preferencesProvider;
    private final ud.a_2<AppInfo> contextProvider;
    private final ud.a_2<LanguageUrlResolver> urlBuilderProvider;

    public ConfigServiceFactory(
        ud.a_2<WebServiceExecutor> executorProvider,
        ud.a_2<SecureStorage> preferencesProvider,
        ud.a_2<AppInfo> contextProvider,
        ud.a_2<LanguageUrlResolver> urlBuilderProvider
    ) {
            this.executorProvider = executorProvider;
            this.preferencesProvider = preferencesProvider;
            this.contextProvider = contextProvider;
            this.urlBuilderProvider = urlBuilderProvider;
    }

    @Override
    public ConfigServiceImpl get() {
        // Every call to get() returns a separate instance. Those instances still share
        // ConfigServiceImpl's static company cache.
        return createConfigService(
                executorProvider.get(),
                preferencesProvider.get(),
                contextProvider.get(),
                urlBuilderProvider.get()
        );
    }

    public static ConfigServiceFactory create(
        ud.a_2<WebServiceExecutor> executorProvider,
        ud.a_2<SecureStorage> preferencesProvider,
        ud.a_2<AppInfo> contextProvider,
        ud.a_2<LanguageUrlResolver> urlBuilderProvider
    ) {
        return new ConfigServiceFactory(executorProvider, preferencesProvider, contextProvider, urlBuilderProvider);
    }

    /**
     * Static helper so callers can build the service directly from ready dependencies, without
     * providers.
     */
    public static ConfigServiceImpl createConfigService(
        WebServiceExecutor executor,
        SecureStorage preferences,
        AppInfo context,
        LanguageUrlResolver urlBuilder
    ) {
        return new ConfigServiceImpl(executor, preferences, context, urlBuilder);
    }
}
