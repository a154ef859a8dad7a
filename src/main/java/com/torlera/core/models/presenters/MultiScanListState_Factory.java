/*
 * Dagger factory for MultiScanListState. Both get() and newInstance() return a new instance with
 * both fields null, while create() returns one shared factory from the lazily loaded holder class.
 */
package com.torlera.core.models.presenters;

public final class MultiScanListState_Factory implements dagger.internal.Factory<MultiScanListState> {
  @Override
  public MultiScanListState get() {
    return newInstance();
  }

  public static MultiScanListState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MultiScanListState newInstance() {
    return new MultiScanListState();
  }

  private static final class InstanceHolder {
    private static final MultiScanListState_Factory INSTANCE = new MultiScanListState_Factory();
  }
}
