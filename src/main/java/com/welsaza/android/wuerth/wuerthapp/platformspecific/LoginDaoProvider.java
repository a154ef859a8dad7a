/*
 * Dagger factory for LoginDao: each get call casts the raw provider's value to DatabaseHelper and
 * builds a new LoginDao, while create only wraps the provider.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import dagger.internal.Factory;
import app.common2.DatabaseHelper;

public final class LoginDaoProvider implements Factory<LoginDao> {
  private final javax.inject.Provider provider;

  public LoginDaoProvider(javax.inject.Provider provider) {
    this.provider = provider;
  }

  @Override
  public LoginDao get() {
    return newInstance((DatabaseHelper) provider.get());
  }

  public static LoginDaoProvider create(javax.inject.Provider provider) {
    return new LoginDaoProvider(provider);
  }

  public static LoginDao newInstance(DatabaseHelper helper) {
    return new LoginDao(helper);
  }
}
