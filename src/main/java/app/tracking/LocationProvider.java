/*
 * Resolves an address string to a Location, handing the result to a LocationCallback instead of
 * returning it.
 */
package app.tracking;

import com.torlera.core.models.presenters.Location;

public interface LocationProvider {
   void requestLocation(String address, LocationProvider.LocationCallback callback);

   interface LocationCallback {
      void onLocation(Location location);
   }
}
