/*
 * Supplies CartToItemConverter instances for dependency injection. Each get or create call builds
 * a new converter, while the factory itself is a lazily created singleton.
 */
package com.torlera.core.helpers.converters;

import app.di.internal.Provider2;

/**
 * Factory for [CartToItemConverter] instances.
 */
final public class ConverterFactory3 implements Provider2<CartToItemConverter> {
  @Override
  final public CartToItemConverter get() {
    return create();
  }

  public static ConverterFactory3 getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CartToItemConverter create() {
    return new CartToItemConverter();
  }

  /**
   * The holder class is only initialized on the first getInstance call, so JVM class
   * initialization creates INSTANCE lazily and once.
   */
  private static abstract class InstanceHolder {
    private static final ConverterFactory3 INSTANCE = new ConverterFactory3();
  }
}
