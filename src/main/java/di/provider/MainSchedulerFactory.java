/*
 * Dagger factory that returns SchedulerModule's main ResourceLoader on each get call;
 * provideMainScheduler wraps the module call in checkNotNull, so a null result throws
 * NullPointerException.
 */
package di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.loader.ResourceLoader;

public final class MainSchedulerFactory implements Factory {
  private final SchedulerModule module;

  public MainSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override
  public ResourceLoader get() {
    return provideMainScheduler(module);
  }

  public static MainSchedulerFactory create(SchedulerModule module) {
    return new MainSchedulerFactory(module);
  }

  public static ResourceLoader provideMainScheduler(SchedulerModule instance) {
    return (ResourceLoader) Preconditions.checkNotNull(instance.provideMainScheduler());
  }
}
