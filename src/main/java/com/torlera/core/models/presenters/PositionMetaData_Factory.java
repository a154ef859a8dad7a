/*
 * Dagger factory for PositionMetaData. Both get() and newInstance() return a new instance with
 * empty-string fields, and create() returns one shared factory held lazily in the nested class.
 */
package com.torlera.core.models.presenters;

public final class PositionMetaData_Factory implements dagger.internal.Factory<PositionMetaData> {
  @Override
  public PositionMetaData get() {
    return newInstance();
  }

  public static PositionMetaData_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PositionMetaData newInstance() {
    return new PositionMetaData();
  }

  private static final class InstanceHolder {
    private static final PositionMetaData_Factory INSTANCE = new PositionMetaData_Factory();
  }
}
