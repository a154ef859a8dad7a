/*
 * Supplies LastViewedStore by asking the provider for a LastViewedModelDao on each get() and
 * upcasting it through ServiceModule.bindLastViewedStore; a null result throws
 * NullPointerException.
 */
package app.di4;

import com.welsaza.android.wuerth.wuerthapp.platformspecific.LastViewedModelDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.tracking.LastViewedStore;

public final class ServiceFactory2 implements Factory<LastViewedStore> {
  private final Provider<LastViewedModelDao> impProvider;

  public ServiceFactory2(Provider<LastViewedModelDao> impProvider) {
    this.impProvider = impProvider;
  }

  @Override
  public LastViewedStore get() {
    return provideService(impProvider.get());
  }

  /**
   * Static equivalent of the constructor; the provider is not called until get().
   */
  public static ServiceFactory2 create(Provider<LastViewedModelDao> impProvider) {
    return new ServiceFactory2(impProvider);
  }

  public static LastViewedStore provideService(LastViewedModelDao impl) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.bindLastViewedStore(impl));
  }
}
