package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import app.common2.DatabaseHelper;
import di.InstanceFactory;

/**
 * Supplies a SqliteGeofenceDBService built on the DatabaseHelper from the provider.
 */
public final class SyncRepositoryFactory implements InstanceFactory<SqliteGeofenceDBService> {

    private final inject.Provider2<DatabaseHelper> dbHelperProvider;

    public SyncRepositoryFactory(final inject.Provider2<DatabaseHelper> dbHelperProvider) {
        this.dbHelperProvider = dbHelperProvider;
    }

    public static SyncRepositoryFactory create(final inject.Provider2<DatabaseHelper> dbHelperProvider) {
        return new SyncRepositoryFactory(dbHelperProvider);
    }

    public static SqliteGeofenceDBService newInstance(final DatabaseHelper dbHelper) {
        return new SqliteGeofenceDBService(dbHelper);
    }

    @Override
    public SqliteGeofenceDBService get() {
        // Each call creates a new instance.
        return newInstance(dbHelperProvider.get());
    }
}
