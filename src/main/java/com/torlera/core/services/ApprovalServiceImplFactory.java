/*
 * Dagger factory that builds ApprovalServiceImpl from a RequestExecutor provider. get() asks the
 * provider and constructs a new service on every call, with no caching here. create() wraps a
 * provider, and newInstance() builds directly from an executor.
 */
package com.torlera.core.services;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApprovalServiceImplFactory implements Factory<ApprovalServiceImpl> {
    private final Provider<RequestExecutor> clientProvider;

    public ApprovalServiceImplFactory(Provider<RequestExecutor> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public ApprovalServiceImpl get() {
        return newInstance(clientProvider.get());
    }

    public static ApprovalServiceImplFactory create(Provider<RequestExecutor> clientProvider) {
        return new ApprovalServiceImplFactory(clientProvider);
    }

    public static ApprovalServiceImpl newInstance(RequestExecutor client) {
        return new ApprovalServiceImpl(client);
    }
}
