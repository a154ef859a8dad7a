/*
 * Supplies the boolean from SheetModule.INSTANCE.flag, boxed by get. create returns one shared
 * instance from a lazily initialised holder class.
 */
package payment.di;

import dagger.internal.Factory;

public final class FlagFactory implements Factory {

  @Override
  public Boolean get() {
    return provideFlag();
  }

  public static FlagFactory create() {
    return FlagFactoryHolder.instance;
  }

  public static boolean provideFlag() {
    return SheetModule.INSTANCE.flag();
  }

  private static abstract class FlagFactoryHolder {
    private static final FlagFactory instance = new FlagFactory();
  }
}
