/*
 * Dagger factory that builds a CartDao from the DatabaseHelper its provider supplies.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import dagger.internal.Factory;
import app.common2.DatabaseHelper;

import javax.inject.Provider;

public final class CartDaoProvider implements Factory {

    private final Provider provider;

    public CartDaoProvider(Provider provider) {
        this.provider = provider;
    }

    public static CartDaoProvider of(Provider provider) {
        return new CartDaoProvider(provider);
    }

    public static CartDao newInstance(DatabaseHelper databaseHelper) {
        return new CartDao(databaseHelper);
    }

    @Override
    public CartDao get() {
        // Fetches a helper on each call and returns a fresh CartDao every time, with no caching
        // here.
        return newInstance((DatabaseHelper) provider.get());
    }
}
