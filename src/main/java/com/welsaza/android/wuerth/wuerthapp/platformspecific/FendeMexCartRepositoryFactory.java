/*
 * Supplies FendeMexCartRepositoryImpl objects to Dagger. create wraps a DatabaseHelper provider
 * and a CartUpdateTimestamp provider. Each get call pulls one value from each provider and hands
 * them to newInstance, which only runs the constructor.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import app.common2.DatabaseHelper;
import dagger.internal.Factory;
import app.support.CartUpdateTimestamp;

public final class FendeMexCartRepositoryFactory implements Factory<FendeMexCartRepositoryImpl> {

    /**
     * Read on every get call rather than at construction, so the provider's scoping decides
     * whether repositories share one helper.
     */
    private final javax.inject.Provider<DatabaseHelper> dbHelperProvider;
    private final javax.inject.Provider<CartUpdateTimestamp> cartCacheProvider;

    public FendeMexCartRepositoryFactory(final javax.inject.Provider<DatabaseHelper> dbHelperProvider,
                                          final javax.inject.Provider<CartUpdateTimestamp> cartCacheProvider) {
        this.dbHelperProvider = dbHelperProvider;
        this.cartCacheProvider = cartCacheProvider;
    }

    public static FendeMexCartRepositoryFactory create(final javax.inject.Provider<DatabaseHelper> dbHelperProvider,
                                                       final javax.inject.Provider<CartUpdateTimestamp> cartCacheProvider) {
        return new FendeMexCartRepositoryFactory(dbHelperProvider, cartCacheProvider);
    }

    /**
     * Static, so code that already holds both dependencies can build a repository without a
     * factory.
     */
    public static FendeMexCartRepositoryImpl newInstance(final DatabaseHelper dbHelper, final CartUpdateTimestamp cartCache) {
        return new FendeMexCartRepositoryImpl(dbHelper, cartCache);
    }

    @Override
    public FendeMexCartRepositoryImpl get() {
        return newInstance(dbHelperProvider.get(), cartCacheProvider.get());
    }
}
