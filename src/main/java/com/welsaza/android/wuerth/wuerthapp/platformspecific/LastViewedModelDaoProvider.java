/*
 * Dagger factory for LastViewedModelDao: each get call takes a DatabaseHelper from the raw
 * provider, casts it and builds a new DAO through newInstance, while create only wraps the
 * provider.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import dagger.internal.Factory;
import app.common2.DatabaseHelper;

public final class LastViewedModelDaoProvider implements Factory<LastViewedModelDao> {
  private final javax.inject.Provider provider;

  public LastViewedModelDaoProvider(javax.inject.Provider provider) {
    this.provider = provider;
  }

  @Override
  public LastViewedModelDao get() {
    return newInstance((DatabaseHelper) provider.get());
  }

  public static LastViewedModelDaoProvider create(javax.inject.Provider provider) {
    return new LastViewedModelDaoProvider(provider);
  }

  public static LastViewedModelDao newInstance(DatabaseHelper db) {
    return new LastViewedModelDao(db);
  }
}
