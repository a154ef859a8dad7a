/*
 * Receives the one-time location update that LocationProvider requests when no cached location
 * exists. It unregisters itself from the fused client and then forwards the converted location to
 * the listener.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import app.tracking.LocationUpdater;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

class LocationUpdateCallback extends LocationCallback {
    final LocationProvider provider;

    final LocationUpdater.LocationListener listener;

    LocationUpdateCallback(LocationProvider provider, LocationUpdater.LocationListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        // Removing the callback before delivery stops any further results from reaching this
        // listener.
        LocationProvider.getFusedClient(provider).removeLocationUpdates(this);
        listener.onLocationUpdate(LocationProvider.toModel(provider, locationResult.getLastLocation()));
    }
}
