package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import app.common2.DatabaseHelper;
import di.InstanceFactory;
import app.support.CartUpdateTimestamp;

/**
 * Builds the cart repository from a DatabaseHelper and a CartUpdateTimestamp.
 */
public final class FendeMexCartRepositoryFactory implements InstanceFactory<FendeMexCartRepositoryImpl> {

    private final inject.Provider2<DatabaseHelper> dbHelperProvider;
    private final inject.Provider2<CartUpdateTimestamp> cartCacheProvider;

    public FendeMexCartRepositoryFactory(final inject.Provider2<DatabaseHelper> dbHelperProvider,
                                          final inject.Provider2<CartUpdateTimestamp> cartCacheProvider) {
        this.dbHelperProvider = dbHelperProvider;
        this.cartCacheProvider = cartCacheProvider;
    }

    public static FendeMexCartRepositoryFactory create(final inject.Provider2<DatabaseHelper> dbHelperProvider,
                                                       final inject.Provider2<CartUpdateTimestamp> cartCacheProvider) {
        return new FendeMexCartRepositoryFactory(dbHelperProvider, cartCacheProvider);
    }

    /**
     * Constructs directly from already resolved dependencies, without going through the providers.
     */
    public static FendeMexCartRepositoryImpl newInstance(final DatabaseHelper dbHelper, final CartUpdateTimestamp cartCache) {
        return new FendeMexCartRepositoryImpl(dbHelper, cartCache);
    }

    @Override
    public FendeMexCartRepositoryImpl get() {
        // Both providers are queried on every call, so each get() returns a new repository
        // instance.
        return newInstance(dbHelperProvider.get(), cartCacheProvider.get());
    }
}
