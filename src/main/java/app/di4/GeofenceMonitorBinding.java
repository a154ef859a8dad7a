/*
 * Static-only holder that exposes the geofencing service argument as GeofenceMonitor via
 * ServiceModule.bindGeofenceMonitor; being abstract, it cannot be instantiated.
 */
package app.di4;

import com.welsaza.android.wuerth.wuerthapp.platformspecific.GoogleGeofencingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.tracking.GeofenceMonitor;

public abstract class GeofenceMonitorBinding implements Factory<GeofenceMonitor> {
  public static GeofenceMonitor provideService(GoogleGeofencingService impl) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.bindGeofenceMonitor(impl));
  }
}
