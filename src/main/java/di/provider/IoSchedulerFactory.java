/*
 * Dagger factory that returns SchedulerModule's IO ResourceLoader on each get call;
 * provideIoScheduler wraps the module call in checkNotNull, so a null result throws
 * NullPointerException.
 */
package di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.loader.ResourceLoader;

public final class IoSchedulerFactory implements Factory {
  private final SchedulerModule module;

  public IoSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override
  public ResourceLoader get() {
    return provideIoScheduler(module);
  }

  public static IoSchedulerFactory create(SchedulerModule module) {
    return new IoSchedulerFactory(module);
  }

  public static ResourceLoader provideIoScheduler(SchedulerModule instance) {
    return (ResourceLoader) Preconditions.checkNotNull(instance.provideIoScheduler());
  }
}
