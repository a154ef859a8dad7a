/*
 * Supplies ScannedProductRepositoryImpl objects to Dagger. Each get call draws a DatabaseHelper
 * from the wrapped provider and passes it to newInstance, which only calls the constructor.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import app.common2.DatabaseHelper;
import dagger.internal.Factory;

public final class ScannedProductRepositoryFactory implements Factory<ScannedProductRepositoryImpl> {

    /**
     * Read anew on every get, so the provider's scoping decides whether repositories share one
     * helper.
     */
    private final javax.inject.Provider<DatabaseHelper> dbHelperProvider;

    public ScannedProductRepositoryFactory(final javax.inject.Provider<DatabaseHelper> dbHelperProvider) {
        this.dbHelperProvider = dbHelperProvider;
    }

    public static ScannedProductRepositoryFactory create(final javax.inject.Provider<DatabaseHelper> dbHelperProvider) {
        return new ScannedProductRepositoryFactory(dbHelperProvider);
    }

    public static ScannedProductRepositoryImpl newInstance(final DatabaseHelper dbHelper) {
        return new ScannedProductRepositoryImpl(dbHelper);
    }

    @Override
    public ScannedProductRepositoryImpl get() {
        return newInstance(dbHelperProvider.get());
    }
}
