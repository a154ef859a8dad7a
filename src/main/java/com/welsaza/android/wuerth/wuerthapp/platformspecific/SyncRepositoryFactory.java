/*
 * Supplies SqliteGeofenceDBService objects to Dagger. Each get call takes a DatabaseHelper from
 * the wrapped provider and passes it to newInstance, which calls the constructor.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import app.common2.DatabaseHelper;
import dagger.internal.Factory;

public final class SyncRepositoryFactory implements Factory<SqliteGeofenceDBService> {

    private final javax.inject.Provider<DatabaseHelper> dbHelperProvider;

    public SyncRepositoryFactory(final javax.inject.Provider<DatabaseHelper> dbHelperProvider) {
        this.dbHelperProvider = dbHelperProvider;
    }

    public static SyncRepositoryFactory create(final javax.inject.Provider<DatabaseHelper> dbHelperProvider) {
        return new SyncRepositoryFactory(dbHelperProvider);
    }

    /**
     * Static, so callers already holding a DatabaseHelper can build the service without the
     * factory.
     */
    public static SqliteGeofenceDBService newInstance(final DatabaseHelper dbHelper) {
        return new SqliteGeofenceDBService(dbHelper);
    }

    @Override
    public SqliteGeofenceDBService get() {
        return newInstance(dbHelperProvider.get());
    }
}
