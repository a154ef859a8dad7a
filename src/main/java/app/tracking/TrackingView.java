/*
 * Extends TrackingApi with recording calls for screens, events, errors, property maps and
 * Locations, plus a loading flag and a toast message.
 */
package app.tracking;

import com.torlera.core.models.presenters.Location;
import com.torlera.core.services.TrackingApi;

import java.util.Map;

public interface TrackingView extends TrackingApi {
   void trackScreen(String screenName, String category);

   void setLoading(boolean loading);

   void trackLocation(String name, String category, Location location, String label);

   void trackEvent(String category, String action, String label, String value, String extra);

   void trackProperties(String name, Map properties);

   void trackError(String code, String message);

   void showToast(String message);
}
