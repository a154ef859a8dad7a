/*
 * Dagger-style factory that creates a new PermissionHandler on each get() from its three
 * providers. It reads the registry, activity and context at the moment of the call, not when the
 * factory is built. The static create builds the factory from providers, while createHandler
 * builds a handler straight from values already resolved.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResultRegistry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionHandlerFactory implements Factory<PermissionHandler> {

  /**
   * Each provider is queried on every get() and never cached here, so each handler gets the
   * activity current at that call.
   */
  private final Provider<ActivityResultRegistry> activityRegistryProvider;
  private final Provider<Activity> activityProvider;
  private final Provider<Context> contextProvider;

  public PermissionHandlerFactory(Provider<ActivityResultRegistry> activityRegistryProvider, Provider<Activity> activityProvider, Provider<Context> contextProvider) {
    this.activityRegistryProvider = activityRegistryProvider;
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
  }

  public static PermissionHandlerFactory create(Provider<ActivityResultRegistry> activityRegistryProvider, Provider<Activity> activityProvider, Provider<Context> contextProvider) {
    return new PermissionHandlerFactory(activityRegistryProvider, activityProvider, contextProvider);
  }

  public static PermissionHandler createHandler(ActivityResultRegistry activityRegistry, Activity activity, Context context) {
    return new PermissionHandler(activityRegistry, activity, context);
  }

  @Override
  public PermissionHandler get() {
    return createHandler(activityRegistryProvider.get(), activityProvider.get(), contextProvider.get());
  }
}
