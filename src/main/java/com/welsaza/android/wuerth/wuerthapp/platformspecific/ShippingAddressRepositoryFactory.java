package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import app.common2.DatabaseHelper;
import di.InstanceFactory;

/**
 * Creates a ShippingAddressRepositoryImpl over the DatabaseHelper from its provider.
 */
public final class ShippingAddressRepositoryFactory implements InstanceFactory<ShippingAddressRepositoryImpl> {

    private final inject.Provider2<DatabaseHelper> dbHelperProvider;

    public ShippingAddressRepositoryFactory(final inject.Provider2<DatabaseHelper> dbHelperProvider) {
        this.dbHelperProvider = dbHelperProvider;
    }

    public static ShippingAddressRepositoryFactory create(final inject.Provider2<DatabaseHelper> dbHelperProvider) {
        return new ShippingAddressRepositoryFactory(dbHelperProvider);
    }

    public static ShippingAddressRepositoryImpl newInstance(final DatabaseHelper dbHelper) {
        return new ShippingAddressRepositoryImpl(dbHelper);
    }

    @Override
    public ShippingAddressRepositoryImpl get() {
        // Nothing is cached: every call builds a new repository.
        return newInstance(dbHelperProvider.get());
    }
}
