/*
 * Adds circular regions by id, radius and coordinates with two long timing values, registers a
 * list of ids, and unregisters all.
 */
package app.tracking;

import java.util.List;

public interface GeofenceMonitor {
   void addRegion(String regionId, float radius, double latitude, double longitude, long enterMs, long exitMs);

   void register(List<String> geofences);

   void unregisterAll();
}
