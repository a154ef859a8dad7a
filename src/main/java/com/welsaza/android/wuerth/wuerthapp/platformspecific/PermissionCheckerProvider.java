/*
 * Dagger factory for DefaultPermissionChecker with no dependencies. create returns one shared
 * factory kept in a lazily loaded holder class, yet each get call still builds a new checker.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import dagger.internal.Factory;

public final class PermissionCheckerProvider implements Factory<DefaultPermissionChecker> {
  @Override
  public DefaultPermissionChecker get() {
    return newInstance();
  }

  public static PermissionCheckerProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultPermissionChecker newInstance() {
    return new DefaultPermissionChecker();
  }

  private static final class InstanceHolder {
    static final PermissionCheckerProvider INSTANCE = new PermissionCheckerProvider();
  }
}
