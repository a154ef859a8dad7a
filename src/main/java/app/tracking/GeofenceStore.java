package app.tracking;

import com.torlera.core.models.database.Geofence;

import java.util.List;

public interface GeofenceStore {
   void deleteGeofence(String geofenceId);

   Geofence findGeofence(String geofenceId);

   /**
    * Lookup and deletion are by id string.
    */
   List<Geofence> getGeofences();

   void saveGeofence(Geofence geofence);
}
