/*
 * Dagger factory whose get() builds a fresh, empty Location on every call, while create() hands
 * out one shared factory held lazily by the nested holder class.
 */
package com.torlera.core.models.presenters;

public final class Location_Factory implements dagger.internal.Factory<Location> {
  @Override
  public Location get() {
    return newInstance();
  }

  public static Location_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Location newInstance() {
    return new Location();
  }

  private static final class InstanceHolder {
    private static final Location_Factory INSTANCE = new Location_Factory();
  }
}
