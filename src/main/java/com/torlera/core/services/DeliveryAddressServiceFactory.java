package com.torlera.core.services;

import app.tracking.SecureStorage;
import app.tracking.ShippingAddressStore;

import app.di.internal.e_2;

/**
 * Builds a DeliveryAddressService from four providers. Each get call creates a new service;
 * nothing is cached here.
 */
public final class DeliveryAddressServiceFactory implements e_2<DeliveryAddressService> {
    private final ud.a_2<ShippingAddressStore> userProvider;
    private final ud.a_2<LoginServiceImpl> loginProvider;
    private final ud.a_2<WebServiceExecutor> clientProvider;
    private final ud.a_2<SecureStorage> preferencesProvider;

    /**
     * The providers must follow the service constructor's order: address store, login service,
     * executor, secure storage.
     */
    public DeliveryAddressServiceFactory(ud.a_2<ShippingAddressStore> userProvider, ud.a_2<LoginServiceImpl> loginProvider, ud.a_2<WebServiceExecutor> clientProvider, ud.a_2<SecureStorage> preferencesProvider) {
        this.userProvider = userProvider;
        this.loginProvider = loginProvider;
        this.clientProvider = clientProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static DeliveryAddressServiceFactory of(ud.a_2<ShippingAddressStore> userProvider, ud.a_2<LoginServiceImpl> loginProvider, ud.a_2<WebServiceExecutor> clientProvider, ud.a_2<SecureStorage> preferencesProvider) {
        return new DeliveryAddressServiceFactory(userProvider, loginProvider, clientProvider, preferencesProvider);
    }

    public static DeliveryAddressService create(ShippingAddressStore shippingAddressStore, LoginServiceImpl loginServiceImpl, WebServiceExecutor webServiceExecutor, SecureStorage secureStorage) {
        return new DeliveryAddressService(shippingAddressStore, loginServiceImpl, webServiceExecutor, secureStorage);
    }

    @Override
    public DeliveryAddressService get() {
        // All four providers are queried again on every call.
        return create(this.userProvider.get(), this.loginProvider.get(), this.clientProvider.get(), this.preferencesProvider.get());
    }
}
