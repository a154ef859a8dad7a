package app.tracking;

import com.torlera.core.models.database.Geofence;

import java.util.List;

public interface GeofenceStore {
   void deleteGeofence(String geofenceId);

   Geofence findGeofence(String geofenceId);

   /**
    * Returns a raw List. Lookup and deletion are by id string.
    */
   List getGeofences();

   void saveGeofence(Geofence geofence);
}
