/*
 * Dagger factory that builds a BranchDao from the DatabaseHelper its provider supplies.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import dagger.internal.Factory;
import app.common2.DatabaseHelper;

import javax.inject.Provider;

public final class BranchDaoProvider implements Factory {

    private final Provider provider;

    public BranchDaoProvider(Provider provider) {
        this.provider = provider;
    }

    public static BranchDaoProvider of(Provider provider) {
        return new BranchDaoProvider(provider);
    }

    public static BranchDao newInstance(DatabaseHelper databaseHelper) {
        return new BranchDao(databaseHelper);
    }

    @Override
    public BranchDao get() {
        // Asks the provider for a helper on each call and returns a new BranchDao every time; no
        // instance is cached here.
        return newInstance((DatabaseHelper) provider.get());
    }
}
