/*
 * Builds ConfigServiceImpl instances for Dagger from four providers. get pulls a fresh value from
 * every provider on each call and passes them to createConfigService, so each call constructs a
 * new ConfigServiceImpl. create builds the factory itself, and createConfigService can also be
 * called directly with ready dependencies.
 */
package com.torlera.core.services;

import app.shop2.LanguageUrlResolver;
import app.tracking.AppInfo;
import app.tracking.SecureStorage;

import dagger.internal.Factory;

public final class ConfigServiceFactory implements Factory<ConfigServiceImpl> {

    /**
     * The providers are only stored here; none is queried until get runs.
     */
    private final javax.inject.Provider<RequestExecutor> executorProvider;
    private final javax.inject.Provider<SecureStorage> preferencesProvider;
    private final javax.inject.Provider<AppInfo> contextProvider;
    private final javax.inject.Provider<LanguageUrlResolver> urlBuilderProvider;

    public ConfigServiceFactory(
        javax.inject.Provider<RequestExecutor> executorProvider,
        javax.inject.Provider<SecureStorage> preferencesProvider,
        javax.inject.Provider<AppInfo> contextProvider,
        javax.inject.Provider<LanguageUrlResolver> urlBuilderProvider
    ) {
            this.executorProvider = executorProvider;
            this.preferencesProvider = preferencesProvider;
            this.contextProvider = contextProvider;
            this.urlBuilderProvider = urlBuilderProvider;
    }

    @Override
    public ConfigServiceImpl get() {
        // Argument order must match the ConfigServiceImpl constructor: executor, preferences, app
        // info, then URL resolver.
        return createConfigService(
                executorProvider.get(),
                preferencesProvider.get(),
                contextProvider.get(),
                urlBuilderProvider.get()
        );
    }

    public static ConfigServiceFactory create(
        javax.inject.Provider<RequestExecutor> executorProvider,
        javax.inject.Provider<SecureStorage> preferencesProvider,
        javax.inject.Provider<AppInfo> contextProvider,
        javax.inject.Provider<LanguageUrlResolver> urlBuilderProvider
    ) {
        return new ConfigServiceFactory(executorProvider, preferencesProvider, contextProvider, urlBuilderProvider);
    }

    public static ConfigServiceImpl createConfigService(
        RequestExecutor executor,
        SecureStorage preferences,
        AppInfo context,
        LanguageUrlResolver urlBuilder
    ) {
        return new ConfigServiceImpl(executor, preferences, context, urlBuilder);
    }
}
