/*
 * Dependency-free Dagger-style factory shared as one lazily created instance; each get() still
 * returns a new PerformanceCollectionController.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import dagger.internal.Factory;

public final class PlatformServiceFactory implements Factory<PerformanceCollectionController> {

  public static PlatformServiceFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static PerformanceCollectionController createService() {
    return new PerformanceCollectionController();
  }

  @Override
  public PerformanceCollectionController get() {
    return createService();
  }

  /**
   * The holder class is initialized, and the single factory built, on the first getInstance()
   * call. Class initialization guarantees one instance even when the first calls happen at the
   * same time.
   */
  private static abstract class InstanceHolder {
    private static final PlatformServiceFactory instance = new PlatformServiceFactory();

    static PlatformServiceFactory getInstance() {
      return instance;
    }
  }
}
