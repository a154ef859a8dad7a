/*
 * Dagger factory for OrderTemplateServiceImpl, fed by a RequestExecutor provider and an AppInfo
 * provider. get() pulls one value from each provider and builds a new service on every call. The
 * AppInfo provider is named sessionProvider here and feeds the constructor's thisSession
 * parameter, which the service stores as appInfo.
 */
package com.torlera.core.services;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.tracking.AppInfo;

public final class OrderTemplateServiceImplFactory implements Factory<OrderTemplateServiceImpl> {
    private final Provider<RequestExecutor> clientProvider;

    private final Provider<AppInfo> sessionProvider;

    public OrderTemplateServiceImplFactory(Provider<RequestExecutor> clientProvider, Provider<AppInfo> sessionProvider) {
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public OrderTemplateServiceImpl get() {
        return newInstance(clientProvider.get(), sessionProvider.get());
    }

    public static OrderTemplateServiceImplFactory create(Provider<RequestExecutor> clientProvider, Provider<AppInfo> sessionProvider) {
        return new OrderTemplateServiceImplFactory(clientProvider, sessionProvider);
    }

    public static OrderTemplateServiceImpl newInstance(RequestExecutor client, AppInfo thisSession) {
        return new OrderTemplateServiceImpl(client, thisSession);
    }
}
