/*
 * Supplies ShippingAddressRepositoryImpl objects to Dagger. Each get call draws a DatabaseHelper
 * from the wrapped provider and passes it to newInstance, which only calls the constructor.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import app.common2.DatabaseHelper;
import dagger.internal.Factory;

public final class ShippingAddressRepositoryFactory implements Factory<ShippingAddressRepositoryImpl> {

    /**
     * Read anew on every get, so the provider's scoping decides whether repositories share one
     * helper.
     */
    private final javax.inject.Provider<DatabaseHelper> dbHelperProvider;

    public ShippingAddressRepositoryFactory(final javax.inject.Provider<DatabaseHelper> dbHelperProvider) {
        this.dbHelperProvider = dbHelperProvider;
    }

    public static ShippingAddressRepositoryFactory create(final javax.inject.Provider<DatabaseHelper> dbHelperProvider) {
        return new ShippingAddressRepositoryFactory(dbHelperProvider);
    }

    public static ShippingAddressRepositoryImpl newInstance(final DatabaseHelper dbHelper) {
        return new ShippingAddressRepositoryImpl(dbHelper);
    }

    @Override
    public ShippingAddressRepositoryImpl get() {
        return newInstance(dbHelperProvider.get());
    }
}
