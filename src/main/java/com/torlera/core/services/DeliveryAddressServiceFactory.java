/*
 * Dagger factory that builds a DeliveryAddressService from four javax.inject providers. Each call
 * to get pulls one instance from every provider and passes them to the static create, so each get
 * yields a new service; whether its dependencies are shared depends on how the providers are
 * scoped. The static create also lets code build the service directly, without providers.
 */
package com.torlera.core.services;

import app.tracking.SecureStorage;
import app.tracking.ShippingAddressStore;

import dagger.internal.Factory;

public final class DeliveryAddressServiceFactory implements Factory<DeliveryAddressService> {
    /**
     * Supplies the ShippingAddressStore passed as the service's first constructor argument.
     */
    private final javax.inject.Provider<ShippingAddressStore> userProvider;
    private final javax.inject.Provider<LoginServiceImpl> loginProvider;
    private final javax.inject.Provider<RequestExecutor> clientProvider;
    private final javax.inject.Provider<SecureStorage> preferencesProvider;

    public DeliveryAddressServiceFactory(javax.inject.Provider<ShippingAddressStore> userProvider, javax.inject.Provider<LoginServiceImpl> loginProvider, javax.inject.Provider<RequestExecutor> clientProvider, javax.inject.Provider<SecureStorage> preferencesProvider) {
        this.userProvider = userProvider;
        this.loginProvider = loginProvider;
        this.clientProvider = clientProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static DeliveryAddressServiceFactory of(javax.inject.Provider<ShippingAddressStore> userProvider, javax.inject.Provider<LoginServiceImpl> loginProvider, javax.inject.Provider<RequestExecutor> clientProvider, javax.inject.Provider<SecureStorage> preferencesProvider) {
        return new DeliveryAddressServiceFactory(userProvider, loginProvider, clientProvider, preferencesProvider);
    }

    public static DeliveryAddressService create(ShippingAddressStore shippingAddressStore, LoginServiceImpl loginServiceImpl, RequestExecutor webServiceExecutor, SecureStorage secureStorage) {
        return new DeliveryAddressService(shippingAddressStore, loginServiceImpl, webServiceExecutor, secureStorage);
    }

    @Override
    public DeliveryAddressService get() {
        // Arguments follow the constructor's order: address store, login service, executor, secure
        // storage.
        return create(this.userProvider.get(), this.loginProvider.get(), this.clientProvider.get(), this.preferencesProvider.get());
    }
}
