/*
 * Factory whose get returns a new AppNavigator on each call. create always hands back one shared
 * factory, held in a lazily loaded holder class.
 */
package navigation;

import dagger.internal.Factory;

public final class NavigatorFactory implements Factory {

  @Override
  public AppNavigator get() {
    return newInstance();
  }

  public static NavigatorFactory create() {
    return NavigatorFactoryHolder.instance;
  }

  public static AppNavigator newInstance() {
    return new AppNavigator();
  }

  private static abstract class NavigatorFactoryHolder {
    private static final NavigatorFactory instance = new NavigatorFactory();
  }
}
