/*
 * Dagger factory that produces a new LoginServiceImpl on each get call. It pulls one value from
 * each of thirteen raw providers, casts each to the constructor's parameter type and passes them
 * on in a fixed order. The static create and createLoginService methods wrap the two constructors,
 * so either the factory or the service can be built directly. Because the providers are raw, a
 * provider passed in the wrong position still compiles and only fails when get casts its value.
 */
package com.torlera.core.services;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.support.ContactPointMapper;
import app.support.PendingLoginRequests;
import app.tracking.AppInfo;
import app.tracking.BranchStore;
import app.tracking.LoginStore;
import app.tracking.PreferenceStore;
import app.tracking.SecureStorage;

public final class ServiceBundleProvider implements Factory {
    /**
     * Each field is a raw Provider, so its element type is unchecked until get casts it.
     */
    private final Provider webServiceExecutorProvider;

    private final Provider shoppingCartServiceProvider;

    private final Provider secureStorageProvider;

    private final Provider preferenceStoreProvider;

    private final Provider branchStoreProvider;

    private final Provider loginStoreProvider;

    /**
     * Its value is cast to the concrete ConfigServiceImpl rather than an interface, so the bound
     * provider must yield that class.
     */
    private final Provider configServiceProvider;

    private final Provider cartServiceProvider;

    private final Provider contactPointMapperProvider;

    private final Provider pendingLoginRequestsProvider;

    /**
     * Supplies the QuotationService handed into the login service.
     */
    private final Provider quotationServiceProvider;

    private final Provider storeServiceProvider;

    private final Provider appInfoProvider;

    public ServiceBundleProvider(Provider webServiceExecutorProvider, Provider shoppingCartServiceProvider, Provider secureStorageProvider, Provider preferenceStoreProvider, Provider branchStoreProvider, Provider loginStoreProvider, Provider configServiceProvider, Provider cartServiceProvider, Provider contactPointMapperProvider, Provider pendingLoginRequestsProvider, Provider quotationServiceProvider, Provider storeServiceProvider, Provider appInfoProvider) {
        this.webServiceExecutorProvider = webServiceExecutorProvider;
        this.shoppingCartServiceProvider = shoppingCartServiceProvider;
        this.secureStorageProvider = secureStorageProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.branchStoreProvider = branchStoreProvider;
        this.loginStoreProvider = loginStoreProvider;
        this.configServiceProvider = configServiceProvider;
        this.cartServiceProvider = cartServiceProvider;
        this.contactPointMapperProvider = contactPointMapperProvider;
        this.pendingLoginRequestsProvider = pendingLoginRequestsProvider;
        this.quotationServiceProvider = quotationServiceProvider;
        this.storeServiceProvider = storeServiceProvider;
        this.appInfoProvider = appInfoProvider;
    }

    /**
     * Static counterpart to the constructor with the same argument order; it adds no checks.
     */
    public static ServiceBundleProvider create(Provider webServiceExecutorProvider, Provider shoppingCartServiceProvider, Provider secureStorageProvider, Provider preferenceStoreProvider, Provider branchStoreProvider, Provider loginStoreProvider, Provider configServiceProvider, Provider cartServiceProvider, Provider contactPointMapperProvider, Provider pendingLoginRequestsProvider, Provider quotationServiceProvider, Provider storeServiceProvider, Provider appInfoProvider) {
        return new ServiceBundleProvider(webServiceExecutorProvider, shoppingCartServiceProvider, secureStorageProvider, preferenceStoreProvider, branchStoreProvider, loginStoreProvider, configServiceProvider, cartServiceProvider, contactPointMapperProvider, pendingLoginRequestsProvider, quotationServiceProvider, storeServiceProvider, appInfoProvider);
    }

    /**
     * Builds the service directly from already-resolved dependencies, bypassing the providers.
     */
    public static LoginServiceImpl createLoginService(RequestExecutor webServiceClient, ShoppingCartService shoppingCartService, SecureStorage secureStorage, PreferenceStore preferenceStore, BranchStore branchStore, LoginStore loginStore, ConfigServiceImpl configService, CartService cartService, ContactPointMapper contactPointMapper, PendingLoginRequests pendingLoginRequests, QuotationService quotationService, StoreService storeService, AppInfo appInfo) {
        return new LoginServiceImpl(webServiceClient, shoppingCartService, secureStorage, preferenceStore, branchStore, loginStore, configService, cartService, contactPointMapper, pendingLoginRequests, quotationService, storeService, appInfo);
    }

    @Override
    public LoginServiceImpl get() {
        // Calls each provider once per invocation, left to right in declaration order, and casts
        // each value. A mismatched type fails here with ClassCastException before any
        // LoginServiceImpl is built.
        return createLoginService((RequestExecutor) this.webServiceExecutorProvider.get(), (ShoppingCartService) this.shoppingCartServiceProvider.get(), (SecureStorage) this.secureStorageProvider.get(), (PreferenceStore) this.preferenceStoreProvider.get(), (BranchStore) this.branchStoreProvider.get(), (LoginStore) this.loginStoreProvider.get(), (ConfigServiceImpl) this.configServiceProvider.get(), (CartService) this.cartServiceProvider.get(), (ContactPointMapper) this.contactPointMapperProvider.get(), (PendingLoginRequests) this.pendingLoginRequestsProvider.get(), (QuotationService) this.quotationServiceProvider.get(), (StoreService) this.storeServiceProvider.get(), (AppInfo) this.appInfoProvider.get());
    }
}
