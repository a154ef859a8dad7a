/*
 * Static-only holder returning an InstallReferrerFetcher as ServiceListener via
 * ServiceModule.bindServiceListener, throwing NullPointerException on a null result.
 */
package app.di4;

import com.welsaza.android.wuerth.wuerthapp.platformspecific.InstallReferrerFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.tracking.ServiceListener;

public abstract class ServiceListenerBinding implements Factory<ServiceListener> {
  public static ServiceListener provideService(InstallReferrerFetcher impl) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.bindServiceListener(impl));
  }
}
