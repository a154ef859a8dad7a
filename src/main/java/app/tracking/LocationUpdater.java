/*
 * Registers a listener that receives Location updates and a separate notification when updates
 * start.
 */
package app.tracking;

import com.torlera.core.models.presenters.Location;

public interface LocationUpdater {
  void setListener(LocationUpdater.LocationListener listener);

  public interface LocationListener {
    void onLocationUpdate(Location location);

    void onStarted();
  }
}
