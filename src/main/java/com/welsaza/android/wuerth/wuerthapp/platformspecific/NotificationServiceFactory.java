/*
 * Supplies NotificationServiceImpl instances for dependency injection in two steps. newService
 * constructs the object, then get() assigns a Context from the provider through
 * NotificationServiceMembersInjector. Objects made by calling newService alone skip that injection
 * step.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationServiceFactory implements Factory<NotificationServiceImpl> {
  private final Provider<Context> contextProvider;

  public NotificationServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationServiceImpl get() {
    NotificationServiceImpl instance = newService();
    NotificationServiceMembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static NotificationServiceFactory create(
      Provider<Context> contextProvider) {
    return new NotificationServiceFactory(contextProvider);
  }

  public static NotificationServiceImpl newService() {
    return new NotificationServiceImpl();
  }
}
