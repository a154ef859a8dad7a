/*
 * Dagger Factory for CheckoutService: get builds a new service on every call, while the factory
 * itself is one shared instance.
 */
package app.di2;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory<CheckoutService> {
  @Override
  public CheckoutService get() {
    return createNew();
  }

  public static SingletonProvider getInstance() {
      return SingletonHolder.instance();
  }

  public static CheckoutService createNew() {
    return new CheckoutService();
  }

  /**
   * The holder class is initialized on the first instance() call, so INSTANCE is created once,
   * guarded by JVM class initialization.
   */
  private static abstract class SingletonHolder {
      private static final SingletonProvider INSTANCE = new SingletonProvider();
      static SingletonProvider instance() {
        return INSTANCE;
      }
  }
}
